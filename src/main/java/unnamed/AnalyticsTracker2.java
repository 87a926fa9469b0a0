package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one progress dialog that screens show while they wait: shown with a message resource,
 * dismissed when the work ends. Calls may come from worker threads; the dialog is driven on the
 * activity's UI thread.
 */
public class AnalyticsTracker2 {

    private static ProgressDialog dialog;

    public static synchronized ProgressDialog getDialog(Activity activity) {
        // A dialog belongs to one activity. A call for another activity dismisses the old dialog
        // before making a new one.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dismissProgress(activity);
            dialog = new ProgressDialog(activity);
            dialog.setOwnerActivity(activity);
            // Not cancelable, so the back key does not close it; only a dismiss does.
            dialog.setCancelable(false);
        }
        return dialog;
    }

    public static void showProgress(final Activity activity, final boolean show, final int messageId) {
        if (activity == null) {
            return;
        }
        // The dialog is touched only on the UI thread; the lambda may run after this method
        // returns.
        activity.runOnUiThread(() -> {
            if (!show) {
                dismissProgress(activity);
            } else if (!activity.isFinishing()) {
                ProgressDialog progress = getDialog(activity);
                progress.setMessage(activity.getString(messageId));
                progress.show();
            }
        });
    }

    public static void setProgress(Activity activity, boolean show, int messageId) {
        showProgress(activity, show, messageId);
    }

    public static void setProgressVisible(Activity activity, boolean show, int messageId) {
        showProgress(activity, show, messageId);
    }

    public static void showLoading(Activity activity, boolean show, int messageId) {
        showProgress(activity, show, messageId);
    }

    public static void setupToolbar(Activity activity, boolean show, int messageId) {
        showProgress(activity, show, messageId);
    }

    /**
     * Dismisses whichever dialog is held, whatever activity is passed; the dialog object is kept
     * for reuse.
     */
    public static synchronized void dismissProgress(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                Logger.debug("AnalyticsTracker2", e.getMessage());
            }
        }
    }

    public static void hideProgress(Activity activity) {
        dismissProgress(activity);
    }

    public static void reset(Activity activity) {
        dismissProgress(activity);
    }

    public static void track(Activity activity) {
        dismissProgress(activity);
    }
}
