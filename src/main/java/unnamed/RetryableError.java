package unnamed;

/**
 * HTTP 400 without an app code; the screens offer a retry.
 */
public class RetryableError extends RetryableException {
    /**
     * A RetryableException, so RemoteDataSource retries it too.
     */
    public RetryableError(String message) {
        super(message);
    }
}
