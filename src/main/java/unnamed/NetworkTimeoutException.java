package unnamed;

/**
 * A socket timed out or was reset (OtpRemoteRepository).
 */
public class NetworkTimeoutException extends RetryableException {
    /**
     * Takes only a message; no cause is kept.
     */
    public NetworkTimeoutException(String message) {
        super(message);
    }
}
