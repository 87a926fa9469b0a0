package unnamed;

/**
 * Server code 400402 on an OTP call.
 */
public class Error400402Exception extends AppException {
    /**
     * ErrorMapper names no case for this type, so its supertypes decide the mapping.
     */
    public Error400402Exception(String message) {
        super(message);
    }
}
