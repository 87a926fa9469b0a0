package unnamed;

/**
 * The app is not ready for the request yet (its push token is not there).
 */
public class NotReadyError extends AppException {
    /**
     * Takes only a message; no cause is kept.
     */
    public NotReadyError(String message) {
        super(message);
    }
}
