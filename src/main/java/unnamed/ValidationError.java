package unnamed;

/**
 * The device-management licence or policy could not be validated.
 */
public class ValidationError extends AppException {
    public ValidationError() {
        // Fixed message; it carries no detail on which check failed.
        super("Validation failed");
    }
}
