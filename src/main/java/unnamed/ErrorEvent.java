package unnamed;

/**
 * No network connection: raised before a request when the device is offline.
 */
public class ErrorEvent extends AppException {
    public ErrorEvent() {
        super("No network connection");
    }
}
