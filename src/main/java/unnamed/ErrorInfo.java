package unnamed;

/**
 * The title and message shown for an error. Screens also raise one directly, with the message to
 * show.
 */
public class ErrorInfo extends AppException {
    private final String title;

    /**
     * The title is empty, and ErrorMapper returns an ErrorInfo as is, so nothing fills it in.
     */
    public ErrorInfo(String message) {
        this("", message);
    }

    public ErrorInfo(String title, String message) {
        super(message);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
