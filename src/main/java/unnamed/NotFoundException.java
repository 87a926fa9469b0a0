package unnamed;

/**
 * HTTP 404 or 405.
 */
public class NotFoundException extends AppException {
    /**
     * Takes only a message; no cause is kept.
     */
    public NotFoundException(String message) {
        super(message);
    }
}
