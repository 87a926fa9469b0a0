package unnamed;

/**
 * Server code 400412 on an OTP call.
 */
public class Error400412Exception extends DeviceNotFoundException {
    /**
     * ErrorMapper's DEVICE_NOT_FOUND case matches it through DeviceNotFoundException.
     */
    public Error400412Exception(String message) {
        super(message);
    }
}
