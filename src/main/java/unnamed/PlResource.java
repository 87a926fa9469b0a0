package unnamed;

import com.samsung.android.samsungsure.domain.model.PurchaseModel;

/**
 * A personal-loan image upload's state: the purchase as the server left it.
 */
public final class PlResource extends Resource.Value {
    /**
     * Null unless the builder set it.
     */
    private final PurchaseModel data;

    /**
     * Package-private, so instances come only from Builder.
     */
    PlResource(Builder builder) {
        super(builder);
        this.data = builder.data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PurchaseModel getData() {
        return data;
    }

    public static final class Builder extends Resource.ValueBuilder<Builder> {
        PurchaseModel data;

        public Builder data(PurchaseModel data) {
            this.data = data;
            return this;
        }

        public PlResource build() {
            return new PlResource(this);
        }
    }
}
