/*
 * Handles system and Knox broadcasts about boot, app update, storage unlock and Knox Guard install
 * completion, with each action taking its own branch of onReceive. The boot and user-unlocked
 * branches both call SamsungSureUtils.handleBootAndAlarms. Only the boot branch uses its return
 * value, and it also clears notification 30, which the locked-boot branch posts. The update branch
 * reads the version code stored in SurePreferences, runs migrations gated on it, and stores the
 * current version code as its final step. The Knox Guard branch stops early for a device whose
 * stored registration already has a device response; otherwise it records enrollment data.
 */
package com.samsung.android.samsungsure.domain.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.DueNotification;

import unnamed.AnalyticsTracker;
import unnamed.LicenseManager;
import unnamed.AlarmScheduler;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.SessionManager;
import unnamed.SamsungSureUtils;
import unnamed.SmsTokenGenerator;
import unnamed.SurePreferences;

public class AppStateReceiver extends BroadcastReceiver {

    /**
     * Shows pending due notification if present.
     */
    public final void showPendingNotification(Context context) {

        DueNotification notData = SurePreferences.getInstance().getDueNotification();
        if (null != notData) {
            NotificationHelper.showDueNotification(context, notData);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action is ignored, so every equals call below can run on a
        // non-null string.
        if (action == null)
            return;

        // Boot and package-replaced actions are compared ignoring case, while locked-boot and
        // user-unlocked use exact equals.
        if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
            int isAdminActiveResult = SamsungSureUtils.handleBootAndAlarms(context);
            // Removes notification 30, the "unlock phone" prompt posted on locked boot, once the
            // full boot has completed.
            NotificationHelper.cancelNotification(context, 30);
            showPendingNotification(context);
            AlarmScheduler.createLoanReminderIfNeeded(context);

            // The main activity opens only when handleBootAndAlarms returns 0; any other result
            // skips the launch.
            if (isAdminActiveResult == 0) {
                SamsungSureUtils.launchMainActivity(context, null, false);
            }
        } else if (action.equalsIgnoreCase(Intent.ACTION_MY_PACKAGE_REPLACED)) {

            // The version stored before this update (at registration or at the last update), read
            // before the update steps below so that the version-specific migrations can branch on it.
            int prevVersionCode = SurePreferences.getInstance().getApkOldVersion();
            LicenseManager.getInstance(context).allowBinaryPolicies();
            AlarmScheduler.createAlarm(context, 12, 50L, 0, null);

            AlarmScheduler.createLoanReminderIfNeeded(context);
            AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 16);
            SamsungSureUtils.cleanupFiles(false);

            if (SurePreferences.getInstance().isLocked()) {
                LicenseManager.getInstance(context).setInstallationMode(false);
            }

            // At most one migration runs. Versions up to 1037 get checkOtaRestriction, versions
            // 1038 through 1089 set the setup state when a device response is stored, and later
            // versions skip both. For example, a previous version of 1050 takes the second branch.
            if (prevVersionCode <= 1037) {
                LicenseManager.getInstance(context).checkOtaRestriction();
            } else if (prevVersionCode <= 1089) {
                DeviceHeaderModel mHeaderData = SurePreferences.getInstance().getLoanRegInfo();
                if (null != mHeaderData) {
                    if (null != mHeaderData.deviceResponse()) {
                        SurePreferences.getInstance().setRSetupState(true);
                    }
                }
            }

            // Alarm 26 is cancelled before it is recreated, so repeated updates leave one alarm.
            // This runs when upgrading from exactly 1101 or while the attach migration flag is
            // still false.
            if (prevVersionCode == 1101 || !SurePreferences.getInstance().isAttachMigrate()) {
                Logger.logDebug("AppStateReceiver", "Trigger alarm");
                AlarmScheduler.cancelAlarm(context, 26);
                AlarmScheduler.createAlarm(context, 26, 50L, 0, null);
            } else {
                Logger.logDebug("AppStateReceiver", "Trigger alarm skipped");
            }
            LicenseManager licenceManager = LicenseManager.getInstance(context);
            licenceManager.enableKnoxInstallation();
            // This must stay the last step of the update branch, because the value stored here
            // becomes prevVersionCode for the next update.
            SurePreferences.getInstance().setApkOldVersion(SamsungSureUtils.getAppVersionCode());
        } else if (action.equals(Intent.ACTION_LOCKED_BOOT_COMPLETED)) {
            Logger.logDebug("AppStateReceiver", "Boot lock");
            // Uses notification id 30, which the boot branch cancels once the device is fully
            // booted.
            NotificationHelper.showIntentNotification(context, 30,
                    context.getString(R.string.title_activity_main),
                    context.getString(R.string.unlockphone), null);
        } else if (action.equals(Intent.ACTION_USER_UNLOCKED)) {
            Logger.logDebug("AppStateReceiver", "Storage User lock");
            // The return value is ignored here, so unlike boot this path never launches the main
            // activity.
            SamsungSureUtils.handleBootAndAlarms(context);
        } else if (action.equalsIgnoreCase("com.samsung.intent.action.KNOXGUARD_APP_INSTALL_COMPLETED")) {

            SessionManager.refreshSession();

            /* For already registered user ignore KG Initiator event. */
            DeviceHeaderModel mHeaderData = SurePreferences.getInstance().getLoanRegInfo();
            // An already registered device only captures SIM info and returns, skipping the enroll
            // flag and the approval id.
            if (null != mHeaderData) {
                if (null != mHeaderData.deviceResponse()) {
                    SamsungSureUtils.captureSimInfo();
                    return;
                }
            }
            SurePreferences.getInstance().setEnrollFlow(true);

            String enrollval = intent.getStringExtra("approvalId");
            // A missing or empty approvalId shows a toast and tracks an error event; the enroll
            // flag set above stays true either way.
            if (TextUtils.isEmpty(enrollval)) {
                Toast.makeText(context, R.string.EMPTY_KG_ID, Toast.LENGTH_LONG).show();
                AnalyticsTracker.getInstance(SamsungSure.getAppContext()).trackEvent("KGError", "TimeStamp");
            } else {
                SurePreferences.getInstance().setEnrollVal(enrollval);
                /*
                 * Generate & store GUID
                 */
                String guid = SurePreferences.getInstance().getUuid();
                // A GUID is generated only when none is stored, so repeated install events keep
                // the first value.
                if (TextUtils.isEmpty(guid)) {
                    guid = SmsTokenGenerator.generateToken();
                    SurePreferences.getInstance().setUuid(guid);
                }
            }
        }
    }
}
