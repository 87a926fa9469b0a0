package unnamed;

/** Checks of map entries. */
public final class MapChecks {
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            // Each message names the other half of the entry to help find it.
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
