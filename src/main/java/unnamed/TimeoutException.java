package unnamed;

/**
 * A socket timed out or was reset (CrossSellApi).
 */
public class TimeoutException extends RetryableException {
    /**
     * A RetryableException, so handlers of that type also catch this.
     */
    public TimeoutException(String message) {
        super(message);
    }
}
