package unnamed;

/**
 * An error whose message is the text shown to the user.
 */
public class DisplayError extends AppException {
    /**
     * ErrorMapper shows this message as is, under the registration error title.
     */
    public DisplayError(String message) {
        super(message);
    }
}
