package unnamed;

import android.app.Activity;

/**
 * Holds the activity that created it.
 */
public class ActivityHelper {
    private final Activity activity;

    private ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new helper; none is shared between activities.
     */
    public static ActivityHelper from(Activity activity) {
        return new ActivityHelper(activity);
    }
}
