package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;

import java.util.List;

/**
 * A promotions request's state: the promotions on success.
 */
public final class PromotionResult extends Resource.Value {
    /**
     * Null unless the builder set it.
     */
    private final List<PromotionResponse> promotionDetails;

    /**
     * Package-private, so instances come only from Builder.
     */
    PromotionResult(Builder builder) {
        super(builder);
        this.promotionDetails = builder.promotionDetails;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * getData, promotions and getResponses all return this same list.
     */
    public List<PromotionResponse> getData() {
        return promotionDetails;
    }

    public List<PromotionResponse> promotions() {
        return promotionDetails;
    }

    public List<PromotionResponse> getResponses() {
        return promotionDetails;
    }

    public static final class Builder extends Resource.ValueBuilder<Builder> {
        List<PromotionResponse> promotionDetails;

        public Builder promotionDetails(List<PromotionResponse> promotionDetails) {
            this.promotionDetails = promotionDetails;
            return this;
        }

        public PromotionResult build() {
            return new PromotionResult(this);
        }
    }
}
