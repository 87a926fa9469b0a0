package unnamed;

/**
 * A socket timed out or was reset (MoRegisterApi).
 */
public class RequestTimeoutException extends RetryableException {
    /**
     * A RetryableException, so RemoteDataSource retries the call.
     */
    public RequestTimeoutException(String message) {
        super(message);
    }
}
