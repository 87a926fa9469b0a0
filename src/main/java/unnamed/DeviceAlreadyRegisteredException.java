package unnamed;

/**
 * Server code 400467.
 */
public class DeviceAlreadyRegisteredException extends AppException {
    /**
     * Error400467Exception extends this, so catches of this type also take it.
     */
    public DeviceAlreadyRegisteredException(String message) {
        super(message);
    }
}
