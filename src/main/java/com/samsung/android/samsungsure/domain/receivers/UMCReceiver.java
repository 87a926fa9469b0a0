/*
 * Handles Knox enterprise broadcasts for the app launch after license activation and for
 * unenrollment, refreshing the session for any non-null action first. The launch path wipes data
 * when app management permission is missing. Otherwise it applies base policies on a background
 * thread if not yet applied, then enrolls from Knox cloud. On result 0 it marks MDM active, locks
 * the admin, sets the setup state, schedules alarm 5 and launches the app. An exception during
 * enrollment shows a toast and reopens the splash screen.
 */
package com.samsung.android.samsungsure.domain.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.presentation.view.Activity.SplashActivity;

import unnamed.AlarmScheduler;
import unnamed.LicenseManager;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.SamsungSureUtils;
import unnamed.SessionManager;
import unnamed.SurePreferences;

public class UMCReceiver extends BroadcastReceiver {

    /**
     * Applies the policies on a new thread, allowing OTA upgrades before applying the base policy.
     * The thread is not joined, so enrollment below may run while it is still working.
     */
    public final void activateLicenseAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                LicenseManager.getInstance(
                        SamsungSure.getAppContext()).setOtaUpgradeAllowed(true);
                LicenseManager.getInstance(
                        SamsungSure.getAppContext()).applyBasePolicy();
            }
        }).start();
    }

    public void openSplash(Context ctx) {
        Intent intent = new Intent(SamsungSure.getAppContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action == null) {
            return;
        }
        Logger.logInfo("UMCReceiver", action);
        SessionManager.refreshSession();

        if (action.equalsIgnoreCase("com.sec.enterprise.knox.intent.action.LAUNCH_APP")) {

            // Both error codes default to -1 when absent and are used only in logs and toasts.
            int ret = intent.getIntExtra("com.sec.enterprise.knox.intent.extra.KLM_ERROR_CODE", -1);
            int ret1 = intent.getIntExtra("com.sec.enterprise.knox.intent.extra.ELM_ERROR_CODE", -1);
            Logger.logInfo("UMCReceiver", ret + " " + ret1 + " ");

            // Without app management permission the device data is wiped and nothing else runs.
            if (!PermissionHelper.hasAppManagementPermission(context)) {
                Logger.logInfo("UMCReceiver", "Not having  data");
                Toast.makeText(context,
                        "MDM Activation Failed " + ret + " " + ret1, Toast.LENGTH_LONG).show();

                LicenseManager.getInstance(context).wipeData();
                return;
            }

        /*
         * Apply base policies
         */
            if (!SurePreferences.getInstance().isBasePolicy()) {

                activateLicenseAsync();
            }
            try {
                int result = SamsungSureUtils.enrollFromKnoxCloud();
                // Only a result of 0 counts as enrollment success; any other value just shows a
                // toast.
                if (result == 0) {
                    LicenseManager.getInstance(context).setMdmActivated(true);
                    Toast.makeText(context, "MDM activated license  " + ret + " " + ret1, Toast.LENGTH_LONG).show();
                    LicenseManager.getInstance(context).makeAdminNotRemovable();
                    SurePreferences.getInstance().setRSetupState(true);
                /*
                 * Schedule a follow-up alarm in 10 seconds.
                 */
                    AlarmScheduler.createAlarm(context, 5, 10000L, 0, null);
                    SamsungSureUtils.launchAppViaShare();
                } else
                    Toast.makeText(context, "Launching sure app ", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Logger.logInfo("UMCReceiver", e.getMessage());
                Toast.makeText(context, "Exception occured " + e.getMessage(), Toast.LENGTH_LONG).show();
                // Any exception from enrollment or the steps after it reopens the splash screen
                // with CLEAR_TOP and NEW_TASK.
                openSplash(context);
            }

        } else if(intent.getAction().equalsIgnoreCase("com.sec.enterprise.knox.intent.action.UNENROLL")) {
            Logger.logDebug("UMCReceiver","Device unenrolled");
            Toast.makeText(context, "Device unenrolled ", Toast.LENGTH_LONG).show();
            // Unenrollment shows a toast and revokes the help policy; the session was already
            // refreshed above.
            LicenseManager.getInstance(context).revokePolicyForHelp();

        }
    }
}
