/*
 * Receives the Knox license status broadcast and reports the outcome to the activity passed to the
 * constructor. On success the admin is made non-removable, and for a device without stored loan
 * data and no pending request result 0 is posted. On failure it posts result 1, or opens the
 * splash screen when LicenseManager reports a request. The receiver unregisters itself at the end
 * of onReceive, which the early returns for missing extras or existing loan data skip.
 */
package com.samsung.android.samsungsure.domain.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.LoanModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SplashActivity;

import unnamed.LicenseManager;
import unnamed.Logger;
import unnamed.SurePreferences;

public class KLMLicenseReceiver extends BroadcastReceiver {
    public Activity activity;

    /**
     * The activity may be null, in which case results are never delivered.
     */
    public KLMLicenseReceiver(Activity activity) {
        this.activity = activity;
    }

    public void openSplash(Context ctx) {
        Intent intent = new Intent(SamsungSure.getAppContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public final void postResultOnUiThread(final int result) {
        // Results are dropped when there is no activity or it is finishing, so nothing is called
        // on a closing screen.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> deliverResult(result));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("KLMLicenseReceiver", "license response");

        String action = intent.getAction();
        if (action != null && action.equals("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS")) {
            Bundle bundle = intent.getExtras();

            if (bundle == null) {
                return;
            }

            String result = bundle.getString("com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS");

            // Only the exact string "success" counts as success; any other status takes the error
            // branch.
            if (result.equals("success")) {
                Logger.logInfo("KLMLicenseReceiver", "license enabled");
                LicenseManager licenceManager = LicenseManager.getInstance(context);
                licenceManager.makeAdminNotRemovable();
                DeviceHeaderModel mHeaderData = SurePreferences.getInstance().getLoanRegInfo();
                if (null != mHeaderData) {
                    LoanModel mLoanModel = mHeaderData.deviceResponse();
                    // A device with stored loan data stops here, after the admin lock but before
                    // any result is posted.
                    if (null != mLoanModel) {
                        return;
                    }
                }
                // The isRequested flag decides whether the screen hears the outcome; when it is
                // set, success posts nothing.
                if (!LicenseManager.getInstance(context).isRequested()) {
                    postResultOnUiThread(0);
                }

            } else {
                Log.e("KLMLicenseReceiver", "license error" + result);
                if (!LicenseManager.getInstance(context).isRequested())
                    postResultOnUiThread(1);
                else
                    openSplash(context);
            }

        }
        context.unregisterReceiver(this);
    }

    /**
     * Casts the held activity to MainActivity, so the receiver must be constructed with that
     * activity class.
     */
    private void deliverResult(int installResult) {
        ((MainActivity) activity).showValidationResult(installResult);
    }
}
