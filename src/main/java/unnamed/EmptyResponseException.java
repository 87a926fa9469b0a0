package unnamed;

/**
 * HTTP 204 on a purchase call.
 */
public class EmptyResponseException extends AppException {
    /**
     * ErrorMapper's no-data case names this type, together with NoContentException.
     */
    public EmptyResponseException(String message) {
        super(message);
    }
}
