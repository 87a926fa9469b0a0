package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

import okio.Okio;

/**
 * Opens files for reading through okio.
 */
public final class OkioFiles {
    private OkioFiles() {
    }

    /**
     * Throws FileNotFoundException when the file can't be opened. The returned source holds the
     * file open until it is closed.
     */
    public static FileSource openSource(File file) throws FileNotFoundException {
        return new FileSource(Okio.source(file));
    }
}
