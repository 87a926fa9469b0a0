package unnamed;

/**
 * Server code 400705 on a purchase.
 */
public class DuplicatePurchaseException extends AppException {
    /**
     * ErrorMapper names no case for this type, so its supertypes decide the mapping.
     */
    public DuplicatePurchaseException(String message) {
        super(message);
    }
}
