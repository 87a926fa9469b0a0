package unnamed;

/**
 * Server code 400415: a purchase document was rejected.
 */
public class DocumentRejectedException extends AppException {
    /**
     * ErrorMapper names no case for this type, so its supertypes decide the mapping.
     */
    public DocumentRejectedException(String message) {
        super(message);
    }
}
