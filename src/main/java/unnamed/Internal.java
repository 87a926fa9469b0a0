package unnamed;

import java.util.Arrays;

/** Null checks and hashing shared by the protobuf helpers. */
public class Internal {
    /**
     * Returns the same value, so the check can wrap an argument inline.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * name becomes the exception message and says which argument was null.
     */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    /** Hashes by content, as equals compares byte arrays. */
    public static int hashCode(byte[] bytes) {
        // A null array hashes to 0; arrays with equal contents hash equally.
        return Arrays.hashCode(bytes);
    }
}
