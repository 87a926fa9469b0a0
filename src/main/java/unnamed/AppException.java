package unnamed;

/**
 * Base of the app's own unchecked errors.
 */
public class AppException extends RuntimeException {
    /**
     * For subclasses that carry no message, such as ApiRequestException.
     */
    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }
}
