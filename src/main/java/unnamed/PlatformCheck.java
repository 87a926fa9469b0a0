package unnamed;

/** A switch, off unless set, that makes deferred work repost itself to its executor. */
public final class PlatformCheck {
    /**
     * Volatile, so a change made on one thread is seen by others without a lock.
     */
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
