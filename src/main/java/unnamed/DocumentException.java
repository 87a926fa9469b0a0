package unnamed;

/**
 * Server code 400414: a purchase document is missing or wrong.
 */
public class DocumentException extends AppException {
    /**
     * ErrorMapper names no case for this type, so its supertypes decide the mapping.
     */
    public DocumentException(String message) {
        super(message);
    }
}
