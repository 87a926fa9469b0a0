package unnamed;

import okhttp3.Headers;

/**
 * An answer's headers; get ignores the case of the name.
 */
public final class HttpHeaders {
    public final Headers headers;

    public HttpHeaders(Headers headers) {
        this.headers = headers;
    }

    /**
     * The last value of the named header, or null.
     */
    public String get(String name) {
        // For a repeated header only the last value comes back; headers.values(name) gives all of
        // them.
        return headers.get(name);
    }
}
