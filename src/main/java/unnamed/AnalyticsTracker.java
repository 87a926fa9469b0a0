package unnamed;

import android.content.Context;

/**
 * Records the app's named events. No analytics service is kept: each event goes to the log.
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";
    private static AnalyticsTracker instance;

    private final Context context;

    private AnalyticsTracker(Context context) {
        this.context = context;
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is kept, and later contexts are ignored. A null first
            // context leaves the field null.
            instance = new AnalyticsTracker(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public void logEvent(String event, String value) {
        Logger.info(TAG, event + ": " + value);
    }

    public void trackEvent(String event, String value) {
        logEvent(event, value);
    }

    public void trackEvent(String event) {
        // An event with no value logs as "event: ".
        logEvent(event, "");
    }

    public void log(String event, String value) {
        logEvent(event, value);
    }
}
