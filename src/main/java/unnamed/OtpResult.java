package unnamed;

/**
 * A SIM registration or OTP verification state.
 */
public final class OtpResult extends Resource.Value {

    /**
     * Package-private, so instances come only from Builder.
     */
    OtpResult(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * getState and getErrorMessage are other names for status() and error(); the error is a
     * Throwable, not text.
     */
    public Status getState() {
        return status();
    }

    public Throwable getErrorMessage() {
        return error();
    }

    public static final class Builder extends Resource.ValueBuilder<Builder> {

        public OtpResult build() {
            return new OtpResult(this);
        }
    }
}
