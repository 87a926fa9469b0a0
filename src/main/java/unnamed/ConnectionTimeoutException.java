package unnamed;

/**
 * A socket timed out or was reset (RetrofitRepository).
 */
public class ConnectionTimeoutException extends RetryableException {
    /**
     * Retryable; the message goes to RetryableException unchanged.
     */
    public ConnectionTimeoutException(String message) {
        super(message);
    }
}
