package unnamed;

/**
 * A screen error carrying the message that the error dialog shows.
 */
public class MessageScreen extends BaseScreen {
    public MessageScreen(String message) {
        // The message is handed to BaseScreen for the dialog to show.
        super(message);
    }
}
