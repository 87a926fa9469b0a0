package unnamed;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Stand-in for the app store's in-app update service, which can't be had here: every check
 * reports that no update is available, so no update flow starts.
 */
public class UpdateManager {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public Task<UpdateInfo> getUpdateInfo() {
        return TaskUtils.forResult(new UpdateInfo(UPDATE_NOT_AVAILABLE));
    }

    /** Nothing to update: starts no flow and returns false. */
    public boolean startUpdateFlowForResult(UpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Ignores every argument, unlike Play Core.
        return false;
    }
}
