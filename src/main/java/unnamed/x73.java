package unnamed;

import java.util.Objects;

/** Measurement helpers. */
public final class x73 {
    private x73() {
    }

    /** Whether two strings are equal, nulls included. */
    public static boolean x0(String first, String second) {
        // True for two nulls, false when only one is null.
        return Objects.equals(first, second);
    }
}
