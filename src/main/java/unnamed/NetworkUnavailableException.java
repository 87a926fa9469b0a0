package unnamed;

/**
 * No network: unknown host or failed TLS handshake (RetrofitRepository).
 */
public class NetworkUnavailableException extends RetryableException {
    /**
     * Takes only a message; no cause is kept.
     */
    public NetworkUnavailableException(String message) {
        super(message);
    }
}
