/*
 * Watches SIM state broadcasts, where the extra "ss" carries the state, and acts only on LOADED or
 * ABSENT. A registered device with a lock schedule and no pending job 4 takes one of two paths. A
 * stored pending SIM goes straight to the main screen; otherwise handleSimDetected checks the
 * device state, lock state and SIM registration. handleSimDetected calls checkSimState, which
 * starts a SimStateTask unless job 18 is pending. An unregistered device only has its SMS attempts
 * reset when the SIM is removed.
 */
package com.samsung.android.samsungsure.domain.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;

import unnamed.AlarmScheduler;
import unnamed.LicenseManager;
import unnamed.Logger;
import unnamed.NotificationModel;
import unnamed.RegistrationStep;
import unnamed.SamsungSureUtils;
import unnamed.SimStateTask;
import unnamed.SurePreferences;

/**
 * Receiver which monitors the sim state.
 */
public class SIMStateReceiver extends BroadcastReceiver {

    /**
     * Holds the pending-SIM value last read from preferences; only values longer than two
     * characters count as pending.
     */
    public String pendingSim;

    /**
     * Starts the sim state task unless such a job is already pending.
     */
    public final void startSimTask(boolean override, String loanId) {
        // Skips the start when job 18 is pending. Any exception is logged and not rethrown, so a
        // failure never ends the broadcast.
        try {
            if (AlarmScheduler.hasPendingJob(SamsungSure.getAppContext(), 18)) {
                return;
            }


            new SimStateTask(override, loanId).start();
        } catch (Exception ex) {
            Logger.logDebug("SIMStateReceiver", ex.getMessage());
        }

    }

    /**
     * Refreshes the SIM registration and, unless the device state is InService, starts a
     * SimStateTask for the stored loan id; the device response must be non-null.
     */
    public final void checkSimState(DeviceHeaderModel mHeaderData) {
        /*
         * Verifying simState
         */
        boolean simState = SamsungSureUtils.refreshSimRegistration();
        Logger.logInfo("SIMStateReceiver", "Simstate " + simState);
        String loanId = mHeaderData.deviceResponse().loanid();
        if (!mHeaderData.deviceResponse().deviceState().equalsIgnoreCase("InService")) {
            boolean state = simState;
            // With a state other than simChange and no license key, exactly one task starts, with
            // override set to the negation of simState.
            if (!mHeaderData.deviceResponse().deviceState().equalsIgnoreCase("simChange") &&
                    !(LicenseManager.getInstance(SamsungSure.getAppContext()).hasLicenseKey())) {
                if (!simState)
                    startSimTask(true, loanId);
                if (simState)
                    startSimTask(false, loanId);

            } else {
                // Otherwise the state is forced to false when OTP is required or a license key
                // exists. For example, simChange with no OTP, no key and simState true gives true,
                // and no task starts.
                state = mHeaderData.deviceResponse().otpRequired() || LicenseManager.getInstance(SamsungSure.getAppContext()).hasLicenseKey() ? false : simState;

                if (!state)
                    startSimTask(true, loanId);

                Logger.logInfo("SIMStateReceiver", "Simstate  verification" + state);
            }
        }
    }

    /**
     * Handles a loaded or absent sim on a registered device.
     */
    public final void handleSimDetected(Context context, String loadState, DeviceHeaderModel mHeaderData) {

        // InService devices stop at once. An OTP-required device with a LOADED SIM launches the
        // main screen with a new-SIM notice, passing false and skipping the lock and SIM checks.
        if (mHeaderData.deviceResponse().deviceState().equalsIgnoreCase("InService")) {
            return;
        } else if (mHeaderData.deviceResponse().otpRequired() && loadState.equalsIgnoreCase("LOADED")) {

            NotificationModel notData = new NotificationModel();

            notData.setTitle(context.getString(R.string.NEW_SIM_DETECTED_HEADING));
            notData.setMessage(context.getString(R.string.NEW_SIM_DETECTED_MSG));
            SamsungSureUtils.launchMainActivity(context, notData, false);
            return;
        }
        /*
         * Verifying lock state
         */
        if (SurePreferences.getInstance().isLocked())
            return;

        // SIM verification runs only above API 27 (O_MR1); the notice below is shown on every
        // version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1)
            checkSimState(mHeaderData);

        NotificationModel notData = new NotificationModel();

        notData.setTitle(context.getString(R.string.NEW_SIM_DETECTED_HEADING));
        notData.setMessage(context.getString(R.string.NEW_SIM_DETECTED_MSG));
        SamsungSureUtils.launchMainActivity(context, notData, true);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug("SIMStateReceiver", "State :" + "Received");

        // Broadcasts without extras or without the "ss" state are ignored.
        if (intent.getExtras() == null) {
            return;
        }

        String sim_state = intent.getExtras().getString("ss");
        if (sim_state == null) {
            return;
        }
        Logger.logDebug("SIMStateReceiver", "State :" + sim_state);
        // When a new user unique id is stored, the O2O user is logged out and the SIM state is not
        // processed further.
        if (!TextUtils.isEmpty(SurePreferences.getInstance().getNewUserUniqueId())) {
            SamsungSureUtils.logoutO2OUser();
            return;
        }
        if (sim_state.equalsIgnoreCase("LOADED") || sim_state.equalsIgnoreCase("ABSENT")) {
            /* Get the cached registration details */
            DeviceHeaderModel mHeaderData = SurePreferences.getInstance().getLoanRegInfo();
            if (null != mHeaderData && null != mHeaderData.deviceResponse()) {
                // Without a lock schedule the registered device needs no SIM handling.
                if (null == mHeaderData.deviceResponse().lockSchedule()) {
                    return;
                }

                /*
                 * A job is already pending, exiting now.
                 */
                if (AlarmScheduler.hasPendingJob(context, 4)) {
                    return;
                }

                pendingSim = SurePreferences.getInstance().getPendingSim();
                /* To handle pending sim */
                if (null != pendingSim && pendingSim.length() > 2) {
                    Logger.logDebug("SIMStateReceiver", "pending sim");
                    SurePreferences.getInstance().setSimRegState(RegistrationStep.SELFIE_STARTED.getCode());
                    NotificationModel notData = new NotificationModel();
                    notData.setTitle(context.getString(R.string.NEW_SIM_DETECTED_HEADING));
                    notData.setMessage(context.getString(R.string.NEW_SIM_DETECTED_MSG));
                    SamsungSureUtils.launchMainActivity(context, notData, true);
                    return;
                }
                handleSimDetected(context, sim_state, mHeaderData);
            } else {
                /* Reset the SMS attempts when the sim is removed on an unregistered device */
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && sim_state.equalsIgnoreCase("ABSENT")) {
                    SurePreferences.getInstance().setSendSmsAttempts(0);
                }
            }

        }
    }
}
