package unnamed;

/**
 * Server codes 401401 and 401402.
 */
public class UnauthorizedException extends AppException {
    /**
     * No message or cause is passed up to AppException.
     */
    public UnauthorizedException() {
    }
}
