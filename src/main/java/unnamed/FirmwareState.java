package unnamed;

/**
 * A firmware check's state: whether a firmware update is required.
 */
public final class FirmwareState extends Resource.Value {
    private final boolean required;

    FirmwareState(Builder builder) {
        super(builder);
        // The flag is copied, so later builder changes do not reach this state.
        this.required = builder.required;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isUpdateRequired() {
        return required;
    }

    public static final class Builder extends Resource.ValueBuilder<Builder> {
        /**
         * Stays false unless required(...) is called, so build() then reports no update needed.
         */
        boolean required;

        public Builder required(boolean required) {
            this.required = required;
            return this;
        }

        public FirmwareState build() {
            return new FirmwareState(this);
        }
    }
}
