package unnamed;

/**
 * Server code 400413: the request could not be authenticated.
 */
public class AuthFailureException extends AppException {
    /**
     * Keeps the given message; the server code is not stored.
     */
    public AuthFailureException(String message) {
        super(message);
    }
}
