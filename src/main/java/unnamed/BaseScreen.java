package unnamed;

/**
 * A screen error that the dashboards hand to their host's error screen.
 */
public class BaseScreen extends ScreenEvent {
    /**
     * The message goes to ScreenEvent unchanged.
     */
    public BaseScreen(String message) {
        super(message);
    }
}
