package unnamed;

/**
 * Server code 400412.
 */
public class DeviceNotFoundException extends AppException {
    /**
     * Error400412Exception extends this, and ErrorMapper's DEVICE_NOT_FOUND case matches both.
     */
    public DeviceNotFoundException(String message) {
        super(message);
    }
}
