package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.NewUserLoan;

import java.util.List;

/**
 * The value class that AutoValue makes for NewUserLoanResult; the build runs no annotation processor.
 */
final class AutoValue_NewUserLoanResult extends NewUserLoanResult {

    private final Resource.Status status;
    private final Throwable error;
    private final List<NewUserLoan> loans;

    /**
     * Package-private, so instances come only from the Builder, which checks status.
     */
    AutoValue_NewUserLoanResult(Resource.Status status, Throwable error, List<NewUserLoan> loans) {
        this.status = status;
        this.error = error;
        this.loans = loans;
    }

    @Override
    public Resource.Status status() {
        return status;
    }

    @Override
    public Throwable error() {
        return error;
    }

    @Override
    public List<NewUserLoan> loans() {
        return loans;
    }

    static final class Builder implements NewUserLoanResult.Builder {
        private Resource.Status status;
        private Throwable error;
        private List<NewUserLoan> loans;

        @Override
        public NewUserLoanResult.Builder status(Resource.Status status) {
            this.status = status;
            return this;
        }

        @Override
        public NewUserLoanResult.Builder error(Throwable error) {
            this.error = error;
            return this;
        }

        @Override
        public NewUserLoanResult.Builder setLoans(List<NewUserLoan> loans) {
            // The list is stored as given, not copied.
            this.loans = loans;
            return this;
        }

        @Override
        public NewUserLoanResult build() {
            // status is the only required property; error and loans may stay null.
            if (status == null) {
                throw new IllegalStateException("Missing required properties: status");
            }
            return new AutoValue_NewUserLoanResult(status, error, loans);
        }
    }
}
