package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs work on the app's main thread, posted to its Looper; get and getScheduler are other names
 * for mainThread.
 */
public final class MainThreadScheduler {
    private MainThreadScheduler() {
    }

    public static TaskScheduler mainThread() {
        // Each call makes a new Handler on the main Looper; work is always posted, never run
        // inline, even from the main thread.
        return new TaskScheduler(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }

    public static TaskScheduler get() {
        return mainThread();
    }

    public static TaskScheduler getScheduler() {
        return mainThread();
    }
}
