package unnamed;

import com.samsung.android.samsungsure.domain.model.ConfigHeaderModel;

/**
 * A config request's state: the config header on success.
 */
public final class ConfigState extends Resource.Value {
    private final ConfigHeaderModel config;

    /**
     * Build through builder(); status and error come from ValueBuilder, and config stays null
     * unless set.
     */
    ConfigState(Builder builder) {
        super(builder);
        this.config = builder.config;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends Resource.ValueBuilder<Builder> {
        ConfigHeaderModel config;

        public Builder config(ConfigHeaderModel config) {
            this.config = config;
            return this;
        }

        public ConfigState build() {
            return new ConfigState(this);
        }
    }
}
