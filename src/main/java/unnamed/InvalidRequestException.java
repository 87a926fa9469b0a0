package unnamed;

/**
 * Server code 400413 from an error body.
 */
public class InvalidRequestException extends AppException {
    /**
     * The message is handed to AppException unchanged.
     */
    public InvalidRequestException(String message) {
        super(message);
    }
}
