package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens the data of a content Uri through a ContentResolver, and closes it. */
public abstract class ContentUriFetcher<T> {
    public final ContentResolver resolver;
    public final Uri uri;

    public ContentUriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    /**
     * May throw FileNotFoundException when the resolver cannot open the Uri.
     */
    public abstract T openResource(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    /**
     * Called with what openResource returned, so it can be released.
     */
    public abstract void closeResource(T data) throws IOException;

    public abstract Class<T> getDataType();
}
