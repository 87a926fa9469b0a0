package unnamed;

/**
 * HTTP 5xx or 111 (OtpRemoteRepository).
 */
public class ServerErrorException extends RetryableException {
    /**
     * Extends RetryableException, so the call may be made again.
     */
    public ServerErrorException(String message) {
        super(message);
    }
}
