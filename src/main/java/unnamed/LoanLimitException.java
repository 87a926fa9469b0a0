package unnamed;

/**
 * Server code 400708: the loan limit is reached.
 */
public class LoanLimitException extends AppException {
    /**
     * The message is handed to AppException unchanged.
     */
    public LoanLimitException(String message) {
        super(message);
    }
}
