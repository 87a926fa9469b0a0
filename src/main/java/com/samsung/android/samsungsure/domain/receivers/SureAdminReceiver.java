/*
 * Device admin callbacks for this app. Enable and disable are logged, and on disable the activity
 * held by LicenseManager is finished when there is one. The password callbacks do nothing.
 */
package com.samsung.android.samsungsure.domain.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import com.samsung.android.samsungsure.SamsungSure;

import unnamed.LicenseManager;
import unnamed.Logger;

public class SureAdminReceiver extends DeviceAdminReceiver {

    public int adminStatus = 0;

    @Override
    public void onEnabled(Context context, Intent intent) {
        Logger.logDebug("SureAdminReceiver", "Enabled");
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Logger.logDebug("SureAdminReceiver", "Disabled");
        // Finishing happens only when LicenseManager holds an activity; otherwise disable only
        // logs.
        if (LicenseManager.getInstance(SamsungSure.getAppContext()).getActivity() != null)
            LicenseManager.getInstance(SamsungSure.getAppContext()).getActivity().finish();
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent, UserHandle user) {
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent, UserHandle user) {
    }
}
