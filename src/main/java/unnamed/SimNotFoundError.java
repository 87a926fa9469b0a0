package unnamed;

/**
 * No SIM card was found in the device.
 */
public class SimNotFoundError extends AppException {
    public SimNotFoundError() {
        // Fixed message, distinct from SimMissingError's, for a device with no SIM at all.
        super("SIM not found");
    }
}
