package unnamed;

/**
 * Base of the OTP errors.
 */
public class ErrorBase extends AppException {
    /**
     * Carries no message; ErrorMapper's INVALID_OTP case matches it and its subclasses.
     */
    public ErrorBase() {
    }
}
