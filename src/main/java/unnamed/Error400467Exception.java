package unnamed;

/**
 * Server code 400467 on an OTP call.
 */
public class Error400467Exception extends AppException {
    public Error400467Exception(String message) {
        super(message);
    }
}
