package unnamed;

import android.util.Log;

/** Logs a service's errors under its tag. */
public final class ServiceLogger {
    private final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public void logError(Throwable error, String call) {
        // Logged as "<call> failed" with the throwable's stack trace.
        Log.e(tag, call + " failed", error);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
