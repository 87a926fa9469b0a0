package unnamed;

import okhttp3.RequestBody;

/**
 * A request body: OkHttp's RequestBody under the app's name.
 */
public final class HttpBody {
    public final RequestBody body;

    public HttpBody(RequestBody body) {
        this.body = body;
    }

    public static HttpBody create(ContentType contentType, byte[] content) {
        // A null content type gives a body with no media type. The content is passed to OkHttp as
        // given.
        return new HttpBody(RequestBody.create(contentType == null ? null : contentType.mediaType, content));
    }
}
