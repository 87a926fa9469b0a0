package unnamed;

/**
 * Server codes 400470, 404468 and 400469 on a purchase.
 */
public class PurchaseStateException extends AppException {
    /**
     * The server's message is handed to AppException as given.
     */
    public PurchaseStateException(String message) {
        super(message);
    }
}
