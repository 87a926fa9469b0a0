package unnamed;

/**
 * Server code 400401 on an OTP call.
 */
public class Error400401Exception extends AppException {
    /**
     * ErrorMapper names no case for this type, so its supertypes decide the mapping.
     */
    public Error400401Exception(String message) {
        super(message);
    }
}
