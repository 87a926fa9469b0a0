package unnamed;

/**
 * A serial-number check's state.
 */
public final class SerialVerifyState extends Resource.Value {

    /**
     * Package-private: instances come only from Builder.build, which passes itself in.
     */
    SerialVerifyState(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Its fields come from Resource.ValueBuilder; only build is added here.
     */
    public static final class Builder extends Resource.ValueBuilder<Builder> {

        public SerialVerifyState build() {
            return new SerialVerifyState(this);
        }
    }
}
