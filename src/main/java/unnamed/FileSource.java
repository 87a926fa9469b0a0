package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.Source;

/**
 * An open file's bytes for a RequestBody (OkioFiles.openSource): an okio source.
 */
public final class FileSource implements Closeable {
    public final Source source;

    public FileSource(Source source) {
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        // Closing this closes the wrapped okio source, so this object owns it.
        source.close();
    }
}
