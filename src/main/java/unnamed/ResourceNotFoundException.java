package unnamed;

/**
 * HTTP 404 or 405 on a purchase.
 */
public class ResourceNotFoundException extends AppException {
    /**
     * The message is handed to AppException as given.
     */
    public ResourceNotFoundException(String message) {
        super(message);
    }
}
