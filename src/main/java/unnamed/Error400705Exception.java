package unnamed;

/**
 * Server code 400705 on an OTP call.
 */
public class Error400705Exception extends InvalidOtpException {
    /**
     * Extends InvalidOtpException, so ErrorMapper's INVALID_OTP case matches it.
     */
    public Error400705Exception(String message) {
        super(message);
    }
}
