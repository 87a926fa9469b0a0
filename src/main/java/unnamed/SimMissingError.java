package unnamed;

/**
 * The registered SIM is not in its slot.
 */
public class SimMissingError extends AppException {
    public SimMissingError() {
        // Fixed message; callers tell this case apart by its type.
        super("SIM missing");
    }
}
