package unnamed;

/**
 * No network: unknown host or failed TLS handshake (OtpRemoteRepository).
 */
public class ConnectionFailedException extends RetryableException {
    /**
     * Retryable; the message goes to RetryableException unchanged.
     */
    public ConnectionFailedException(String message) {
        super(message);
    }
}
