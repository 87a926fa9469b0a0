package unnamed;

/**
 * Server code 400114.
 */
public class AccountLockedException extends AppException {
    /**
     * Keeps the given message through AppException; the server code is not stored.
     */
    public AccountLockedException(String message) {
        super(message);
    }
}
