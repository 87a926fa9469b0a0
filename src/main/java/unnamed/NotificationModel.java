package unnamed;

/**
 * Title and message of a notice that opens the main screen, or is posted as a notification when
 * the screen can't be opened.
 */
public class NotificationModel {

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the field that setMessage sets; the getter and setter names differ.
     */
    public String getBody() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
