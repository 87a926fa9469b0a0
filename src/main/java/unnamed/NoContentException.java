package unnamed;

/**
 * HTTP 204.
 */
public class NoContentException extends AppException {
    /**
     * Takes only a message; no cause is kept.
     */
    public NoContentException(String message) {
        super(message);
    }
}
