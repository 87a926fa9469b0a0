package unnamed;

/**
 * Server code 409411 or HTTP 406 on an OTP call, 400412 on a purchase.
 */
public class ConflictException extends AppException {
    /**
     * Leaves the message to AppException's no-argument constructor.
     */
    public ConflictException() {
    }

    public ConflictException(String message) {
        super(message);
    }
}
