package unnamed;

import com.samsung.android.samsungsure.domain.model.TransListModel;

/**
 * A loan's transactions request: the transactions and the response time.
 */
public final class ResourceState extends Resource.Value {
    /**
     * Null unless the builder set it, as in the IN_PROGRESS and ERROR states.
     */
    private final TransListModel data;

    /**
     * Package-private, so outside this package a state comes only from builder().
     */
    ResourceState(Builder builder) {
        super(builder);
        this.data = builder.data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransListModel getData() {
        return data;
    }

    public static final class Builder extends Resource.ValueBuilder<Builder> {
        TransListModel data;

        public Builder data(TransListModel data) {
            this.data = data;
            return this;
        }

        public ResourceState build() {
            return new ResourceState(this);
        }
    }
}
