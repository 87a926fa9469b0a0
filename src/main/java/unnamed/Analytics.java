package unnamed;

import com.samsung.android.samsungsure.SamsungSure;

/**
 * Static entry for analytics events with a name, an id, a label and a message; the event is
 * recorded through AnalyticsTracker under its name and id.
 */
public class Analytics {

    /**
     * label and message are not recorded; only event and id reach the tracker.
     */
    public static void logEvent(String event, String id, String label, String message) {
        AnalyticsTracker.getInstance(SamsungSure.getAppContext()).logEvent(event, id);
    }
}
