package unnamed;

import okhttp3.Request;

/**
 * An HTTP request: OkHttp's Request under the app's name.
 */
public final class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }

    public Builder newBuilder() {
        // The new builder starts from this request's values; Request is immutable, so building
        // leaves this one unchanged.
        return new Builder(request.newBuilder());
    }

    public static class Builder {
        public final Request.Builder builder;

        public Builder() {
            this(new Request.Builder());
        }

        Builder(Request.Builder builder) {
            this.builder = builder;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder method(String method, HttpBody body) {
            // A null body passes through. OkHttp throws when a method needs a body (POST, PUT) or
            // forbids one (GET).
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public Builder addHeader(String name, String value) {
            // Adds a value next to any existing ones with the same name; it does not replace them.
            builder.addHeader(name, value);
            return this;
        }

        public HttpRequest build() {
            // OkHttp throws here if no URL was set.
            return new HttpRequest(builder.build());
        }
    }
}
