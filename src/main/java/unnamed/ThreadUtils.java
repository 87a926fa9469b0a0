package unnamed;

import com.journeyapps.barcodescanner.Util;

/**
 * Thread checks delegated to the barcode scanner library's Util.
 */
public final class ThreadUtils {
    /** Throws IllegalStateException off the main thread. */
    public static void ensureMainThread() {
        Util.validateMainThread();
    }
}
