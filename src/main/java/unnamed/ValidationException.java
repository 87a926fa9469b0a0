package unnamed;

/**
 * Server code 400467 on a purchase.
 */
public class ValidationException extends AppException {
    /**
     * The caller's message is passed to AppException unchanged.
     */
    public ValidationException(String message) {
        super(message);
    }
}
