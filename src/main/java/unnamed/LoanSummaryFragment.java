package unnamed;

/**
 * MainActivity's loan summary (arguments "loanId" and "multi_loan"): the loan details screen with
 * its header and transactions.
 */
public class LoanSummaryFragment extends LoanDetailsFragment {
}
