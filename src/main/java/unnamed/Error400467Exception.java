package unnamed;

/**
 * Server code 400467 on an OTP call.
 */
public class Error400467Exception extends DeviceAlreadyRegisteredException {
    /**
     * Extends DeviceAlreadyRegisteredException, so catches of that type also take it.
     */
    public Error400467Exception(String message) {
        super(message);
    }
}
