package unnamed;

/**
 * Server code 400413 on a purchase.
 */
public class PurchaseNotAllowedException extends AppException {
    /**
     * The server's message is handed to AppException as given.
     */
    public PurchaseNotAllowedException(String message) {
        super(message);
    }
}
