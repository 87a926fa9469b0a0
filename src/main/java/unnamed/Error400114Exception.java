package unnamed;

/**
 * Server code 400114 on an OTP call.
 */
public class Error400114Exception extends AccountLockedException {
    /**
     * Subclass of AccountLockedException, so handlers of that type receive it too.
     */
    public Error400114Exception(String message) {
        super(message);
    }
}
