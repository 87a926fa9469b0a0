package unnamed;

/**
 * Server code 401405: the session is no longer valid and the user must log in again.
 */
public class ApiException extends AppException {
    /**
     * Keeps the given message; the server code is not stored.
     */
    public ApiException(String message) {
        super(message);
    }
}
