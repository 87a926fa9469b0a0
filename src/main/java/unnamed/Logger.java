package unnamed;

import android.util.Log;

/**
 * The app's log calls, written to android.util.Log under the caller's tag.
 */
public class Logger {

    public static void verbose(String tag, String message) {
        // String.valueOf turns a null message into "null", as Log throws on a null message.
        Log.v(tag, String.valueOf(message));
    }

    public static void trace(String tag, String message) {
        // Android has no trace level, so trace logs as verbose.
        Log.v(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, Throwable throwable) {
        // The throwable's text is the message, with its stack trace appended.
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
