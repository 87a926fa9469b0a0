package unnamed;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Small helpers of RequestBody.
 */
public final class CommonUtil {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private CommonUtil() {
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless offset and count lie within the array.
     */
    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // (offset | count) < 0 catches a negative in either at once, and the subtraction cannot
        // overflow as offset + count could. Example: length 10, offset 4, count 7 throws, since 10
        // - 4 < 7.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Closes, ignoring null and any failure.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
