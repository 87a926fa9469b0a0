package unnamed;

/**
 * HTTP 400 from an error body.
 */
public class BadRequestException extends AppException {
    /**
     * The message goes to AppException unchanged; no status code is stored.
     */
    public BadRequestException(String message) {
        super(message);
    }
}
