package unnamed;

/**
 * HTTP 5xx or 111: the server could not answer.
 */
public class ServerUnavailableException extends RetryableException {
    /**
     * Extends RetryableException, so the call may be made again.
     */
    public ServerUnavailableException(String message) {
        super(message);
    }
}
