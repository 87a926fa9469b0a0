package unnamed;

/**
 * Any other failure: an unknown code, an unreadable body or an unexpected answer.
 */
public class InvalidScheduleException extends AppException {
    /**
     * The message is handed to AppException unchanged.
     */
    public InvalidScheduleException(String message) {
        super(message);
    }
}
