package unnamed;

/**
 * The app's start-up is not complete (its push token is not there).
 */
public class InitError extends AppException {
    public InitError(String message) {
        // Only the message is kept, with no cause attached.
        super(message);
    }
}
