package unnamed;

/**
 * Server codes 400470, 404468 and 400469: the loan is in the wrong state.
 */
public class LoanException extends AppException {
    /**
     * The message is handed to AppException unchanged.
     */
    public LoanException(String message) {
        super(message);
    }
}
