package unnamed;

/**
 * An upload or data collection call that did not succeed.
 */
public class RequestFailedException extends AppException {
    /**
     * The message is handed to AppException as given.
     */
    public RequestFailedException(String message) {
        super(message);
    }
}
