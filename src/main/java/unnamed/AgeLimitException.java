package unnamed;

/**
 * Server code 400108: the buyer is outside the age limit.
 */
public class AgeLimitException extends AppException {
    /**
     * Keeps the given message; the server code is not stored.
     */
    public AgeLimitException(String message) {
        super(message);
    }
}
