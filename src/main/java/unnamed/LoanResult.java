package unnamed;

import com.samsung.android.samsungsure.domain.model.UserHeaderModel;

/**
 * A user request's state: the user header, with the user's loans, on success.
 */
public final class LoanResult extends Resource.Value {
    private final UserHeaderModel user;

    /**
     * Package-private: instances are made through builder().
     */
    LoanResult(Builder builder) {
        super(builder);
        this.user = builder.user;
    }

    public static Builder builder() {
        return new Builder();
    }

    public UserHeaderModel getUserHeader() {
        return user;
    }

    public String getMessage() {
        // Null when there is no error, or when the error has no message.
        return error() != null ? error().getMessage() : null;
    }

    public static final class Builder extends Resource.ValueBuilder<Builder> {
        UserHeaderModel user;

        public Builder user(UserHeaderModel user) {
            this.user = user;
            return this;
        }

        public LoanResult build() {
            return new LoanResult(this);
        }
    }
}
