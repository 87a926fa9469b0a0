package unnamed;

/**
 * No network connection: raised before a request when the device is offline.
 */
public class ErrorEvent extends MessageScreen {
    /**
     * ErrorMapper's no-network case matches it by type and shows resource text, not this message.
     */
    public ErrorEvent() {
        super("No network connection");
    }
}
