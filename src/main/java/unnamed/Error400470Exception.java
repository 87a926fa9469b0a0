package unnamed;

/**
 * Server codes 400470, 404468 and 400469 on an OTP call.
 */
public class Error400470Exception extends LoanException {
    /**
     * One type for three server codes; callers cannot tell them apart by class.
     */
    public Error400470Exception(String message) {
        super(message);
    }
}
