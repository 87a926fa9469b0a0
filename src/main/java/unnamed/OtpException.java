/*
 * Exception whose message puts "OTPError: ", the stored reason and ". " before the superclass
 * message.
 */
package unnamed;

public class OtpException extends ErrorBase {
    public String reason;

    public OtpException(String message) {
        this.reason = message;
    }

    @Override
    public String getMessage() {
        return "OTPError: " + reason + ". " + super.getMessage();
    }
}
