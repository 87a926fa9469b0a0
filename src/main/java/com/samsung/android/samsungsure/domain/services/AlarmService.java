package com.samsung.android.samsungsure.domain.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.os.UserManager;

import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.DueNotification;

import unnamed.AlarmScheduler;
import unnamed.ApiService;
import unnamed.DeviceRegistrationRepository;
import unnamed.LicenseManager;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;

/**
 * Runs the jobs that AlarmScheduler schedules, by job id: the lock (2, 18) on the main thread, the
 * others, which make requests, on a worker thread. Before the user
 * unlocks the device after a boot the app's data can't be read: a SIM window (4) or a lock (2)
 * that comes due then is only marked, by jobs 17 and 18, for the boot handling to finish.
 */
public class AlarmService extends JobService {

    private static final String TAG = "AlarmService";

    @Override
    public boolean onStartJob(final JobParameters params) {
        final int jobId = params.getJobId();
        Logger.info(TAG, "onStartJob " + jobId);
        Runnable job = () -> {
            boolean reschedule = false;
            try {
                reschedule = !runJob(getApplicationContext(), jobId);
            } catch (Exception e) {
                Logger.error(TAG, "Job " + jobId + " failed " + e.getMessage());
            }
            jobFinished(params, reschedule);
        };
        if (jobId == 2 || jobId == 18) {
            // The lock makes no request and opens MainActivity (or toasts): it runs here, on the
            // main thread, where onStartJob is called.
            job.run();
        } else {
            new Thread(job).start();
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    private static boolean isUserUnlocked(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager == null || userManager.isUserUnlocked();
    }

    /**
     * Returns false when the job must wait, to run again later.
     */
    static boolean runJob(Context context, int jobId) {
        if (!isUserUnlocked(context)) {
            if (jobId == 4) {
                AlarmScheduler.createDirectBootAlarm(context, 17, 0, 0, SystemClock.elapsedRealtime());
            } else if (jobId == 2) {
                AlarmScheduler.createDirectBootAlarm(context, 18, 0, 0, SystemClock.elapsedRealtime());
            } else {
                return false;
            }
            return true;
        }
        SurePreferences preferences = SurePreferences.getInstance();
        DeviceHeaderModel loan = preferences.getLoanRegInfo();
        String loanId = loan != null && loan.deviceResponse() != null ? loan.deviceResponse().loanid() : null;
        switch (jobId) {
            case 2:
            case 18:
                // The lock time came (or a lock must be applied again after a boot).
                if (loan != null && loan.deviceResponse() != null && loan.deviceResponse().lockSchedule() != null) {
                    AlarmScheduler.cancelAlarm(context, 18);
                    LicenseManager.getInstance(context).applyDuePolicy(false);
                    SamsungSureUtils.launchMainActivity(context, null, true);
                }
                break;
            case 3:
                DueNotification notice = preferences.getDueNotification();
                if (notice != null) {
                    NotificationHelper.showDueNotification(context, notice);
                }
                refreshLoan(loanId, false);
                break;
            case 4:
            case 17:
                // The SIM window ended: the pending SIM becomes the registered one.
                AlarmScheduler.cancelAlarm(context, 17);
                SamsungSureUtils.setRegisteredSim();
                preferences.setSimAlarm(false);
                SamsungSureUtils.refreshSimRegistration();
                break;
            case 5:
                if (!preferences.isBasePolicy()) {
                    LicenseManager.getInstance(context).applyBasePolicy();
                }
                break;
            case 11:
            case 14:
            case 15:
                refreshLoan(loanId, false);
                break;
            case 12:
            case 19:
                preferences.updateDeviceStatus();
                break;
            case 16:
                SamsungSureUtils.downloadContract(SamsungSureUtils.getUpdateApkPath(preferences.getApkVersion()),
                        preferences.getUpdateLocation(), true);
                break;
            case 20:
                SamsungSureUtils.downloadContract(SamsungSureUtils.getContractPath(), preferences.getPdfLocation(), false);
                break;
            case 22:
                new DeviceRegistrationRepository(ApiService.getInstance()).fetchRegistration().blockingGet();
                break;
            case 23:
                // The job re-arms itself even when the request fails.
                try {
                    if (loanId != null) {
                        new DeviceRegistrationRepository(ApiService.getInstance()).getConfigHeader(loanId, true).blockingGet();
                    }
                } finally {
                    AlarmScheduler.createAlarm(context, 23, 14400000L, 0, "");
                }
                break;
            case 26:
                String userId = SamsungSureUtils.getUserDidOrGfeId();
                if (!preferences.isAttachMigrate() && userId.length() > 0) {
                    new DeviceRegistrationRepository(ApiService.getInstance()).fetchUserWithMigration(userId).blockingGet();
                }
                break;
            case 30:
                LicenseManager.getInstance(context).activateLicense();
                break;
            default:
                Logger.info(TAG, "No work for job " + jobId);
                break;
        }
        return true;
    }

    /**
     * Fetches the loan again; the repository's loan handling stores it and re-arms the lock,
     * notice and status jobs and the device policy from the answer.
     */
    private static void refreshLoan(String loanId, boolean override) {
        if (loanId == null) {
            return;
        }
        new DeviceRegistrationRepository(ApiService.getInstance()).getLoanDetails(loanId, false, false, override).blockingGet();
    }
}
