package unnamed;

/**
 * A transient failure: RemoteDataSource retries a call that fails with one of these.
 */
public class RetryableException extends AppException {
    /**
     * The message is handed to AppException as given.
     */
    public RetryableException(String message) {
        super(message);
    }
}
