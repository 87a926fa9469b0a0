package unnamed;

import com.samsung.android.samsungsure.domain.model.TransactionURLModel;

/**
 * A payment request's state: the transaction and its payment page on success.
 */
public final class TransactionUrlResource extends Resource.Value {
    private final TransactionURLModel data;

    TransactionUrlResource(Builder builder) {
        super(builder);
        this.data = builder.data;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null unless the state was built with data; TransactionViewModel sets it only for SUCCESS.
     */
    public TransactionURLModel getData() {
        return data;
    }

    /**
     * Status and error setters come from Resource.ValueBuilder; this adds only data.
     */
    public static final class Builder extends Resource.ValueBuilder<Builder> {
        TransactionURLModel data;

        public Builder data(TransactionURLModel data) {
            this.data = data;
            return this;
        }

        public TransactionUrlResource build() {
            return new TransactionUrlResource(this);
        }
    }
}
