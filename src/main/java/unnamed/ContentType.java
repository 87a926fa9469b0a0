package unnamed;

import okhttp3.MediaType;

/**
 * A body's media type: OkHttp's MediaType under the app's name.
 */
public final class ContentType {
    public final MediaType mediaType;

    public ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Null when the text is no media type.
     */
    public static ContentType parse(String contentType) {
        // OkHttp's MediaType.parse returns null on text it cannot read instead of throwing, so
        // this method does too.
        MediaType mediaType = MediaType.parse(contentType);
        return mediaType == null ? null : new ContentType(mediaType);
    }
}
