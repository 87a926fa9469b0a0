package unnamed;

/** Facts about the runtime that pick an implementation. */
public final class PlatformInfo {
    /** True on Android, whose libcore has no fast unsafe memory paths. */
    public static boolean isRestricted() {
        // Looked up by name, so the check needs no Android classes at compile time. The result is
        // not cached, so each call repeats the lookup.
        try {
            Class.forName("libcore.io.Memory");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
