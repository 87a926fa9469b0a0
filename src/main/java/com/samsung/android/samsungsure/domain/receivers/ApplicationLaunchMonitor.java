/*
 * Reacts to a broadcast by reading the cached registration and choosing between a toast and
 * bringing the main screen forward. When the stored loan requires OTP and its device state is
 * exactly "init", it shows a toast asking the user to finish setup. In every other case it logs,
 * then launches the main activity only for the prevent-application-start action and only while
 * MainActivity is not in the foreground.
 */
package com.samsung.android.samsungsure.domain.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.LoanModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

import unnamed.Logger;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;

public class ApplicationLaunchMonitor extends BroadcastReceiver {

    public static String logTag = "ApplicationLaunchMonitor";
    /*
     * Intent action sent when an application start is prevented.
     */
    public static String prevStartInLoanState = "com.samsung.android.knox.intent.action.PREVENT_APPLICATION_START";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DeviceHeaderModel mHeaderData = SurePreferences.getInstance().getLoanRegInfo();
        LoanModel mLoanModel = null;

        if (mHeaderData != null) {
            mLoanModel = mHeaderData.deviceResponse();
        }
        // The comparison with "init" is case-sensitive, and deviceState() is read only after
        // otpRequired() returns true.
        if (mLoanModel != null && mLoanModel.otpRequired() && mLoanModel.deviceState().equals("init")) {
            Toast.makeText(context, context.getResources().getString(R.string.register_setup), Toast.LENGTH_LONG).show();

        } else {
            Logger.logInfo(logTag, "Prevent start register");

            // The launch is skipped when MainActivity is already in the foreground, and for any
            // action other than the prevent-start one.
            if (action != null && !MainActivity.isInForeground() && action.equals(prevStartInLoanState)) {
                SamsungSureUtils.launchMainActivity(context, null, false);
            }
        }
    }
}
