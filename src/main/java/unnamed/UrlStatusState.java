package unnamed;

/**
 * A user-status or mobile-update request's state: the URL and status code the server gave.
 */
public final class UrlStatusState extends Resource.Value {
    private final String url;
    private final int statusCode;

    UrlStatusState(Builder builder) {
        super(builder);
        this.url = builder.url;
        this.statusCode = builder.statusCode;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the URL, not a response body.
     */
    public String getResponse() {
        return url;
    }

    /**
     * Same value as getData; both return the status code.
     */
    public int getState() {
        return statusCode;
    }

    public int getData() {
        return statusCode;
    }

    public static final class Builder extends Resource.ValueBuilder<Builder> {
        String url;
        /**
         * Stays 0 when statusCode is never set, which a caller cannot tell apart from a real 0.
         */
        int statusCode;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public UrlStatusState build() {
            return new UrlStatusState(this);
        }
    }
}
