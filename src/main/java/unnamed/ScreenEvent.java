package unnamed;

/**
 * An error that a screen reports to its host activity, which shows it in the error dialog.
 */
public class ScreenEvent extends AppException {
    public ScreenEvent() {
    }

    /**
     * The message goes to AppException for the error dialog to show.
     */
    public ScreenEvent(String message) {
        super(message);
    }
}
