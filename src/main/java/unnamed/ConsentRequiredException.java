package unnamed;

/**
 * Server code 400114 on a purchase.
 */
public class ConsentRequiredException extends AppException {
    /**
     * The message goes to AppException unchanged; no server code is stored.
     */
    public ConsentRequiredException(String message) {
        super(message);
    }
}
