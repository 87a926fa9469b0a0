package unnamed;

/**
 * No network: unknown host or failed TLS handshake.
 */
public class NetworkException extends RetryableException {
    /**
     * Takes only a message; no cause is kept.
     */
    public NetworkException(String message) {
        super(message);
    }
}
