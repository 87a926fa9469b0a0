package unnamed;

/**
 * Server code 400705: the OTP was wrong.
 */
public class InvalidOtpException extends AppException {
    /**
     * The message is handed to AppException unchanged.
     */
    public InvalidOtpException(String message) {
        super(message);
    }
}
