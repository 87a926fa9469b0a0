package unnamed;

import okhttp3.Response;

/**
 * An HTTP answer: OkHttp's Response under the app's name.
 */
public final class HttpResponse {
    public final Response response;

    public HttpResponse(Response response) {
        // Whoever reads the OkHttp response body must close it.
        this.response = response;
    }
}
