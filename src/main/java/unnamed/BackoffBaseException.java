package unnamed;

/**
 * A call that failed before any server answer; it is tried again later.
 */
public class BackoffBaseException extends RetryableException {
    /**
     * The message goes to RetryableException unchanged.
     */
    public BackoffBaseException(String message) {
        super(message);
    }
}
