/*
 * Collects the device's log buffers into a file, appends loan, preference and app-state details,
 * then either hands the plain file to a mail app or zips it and uploads it to a URL fetched from
 * the server. onClick, or collectLogsIfDue for a throttled run without the buttons, creates the
 * log file and starts LogCollectTask, whose background step writes the file (and the zip for
 * uploads) and whose onPostExecute picks the mail or upload path. The upload is two chained async
 * calls, URL fetch then file upload, each ending in a toast and finishActivity. Fields such as
 * logFile, ZipFile, mailLog and loanDetailResponse are written before the task starts and read by
 * later steps, so that order must hold. Every finish() goes through finishActivity, which
 * re-applies a lock policy when a mail run had revoked it.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.firebase.iid.FirebaseInstanceId;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.LogModel;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.domain.model.UserModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AnalyticsTracker;
import unnamed.ApiService;
import unnamed.SurePreferences;
import unnamed.DialogHelper;
import unnamed.ErrorEvent;
import unnamed.IoScheduler;
import unnamed.LicenseManager;
import unnamed.Logger;
import unnamed.MainThreadScheduler;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.SamsungSureUtils;

/**
 * Acts as its own click listener for both buttons, so onClick tells them apart by view id.
 */
public class DialogActivity extends AppCompatActivity implements View.OnClickListener {
    public final String TAG = "DialogActivity";

    /**
     * Set in onCreate; okButton is disabled on the first accepted tap so a second tap cannot start
     * another task.
     */
    public Button okButton, cancelButton;
    public TextView logDescView;
    /**
     * Target of both the logcat dump and the appended details; it must be created before
     * LogCollectTask runs.
     */
    public File logFile;
    /**
     * Kept so onStop can cancel a run that is still in progress.
     */
    public LogCollectTask task;
    /**
     * Assigned only on the upload path inside doInBackground, and uploadLog reads it afterwards,
     * so uploadLog depends on that step having run.
     */
    public File ZipFile;
    /**
     * True when the launching intent carries "log_action_email"; it selects the mail path over
     * zip-and-upload and also controls the policy handling in onClick and finishActivity.
     */
    public boolean mailLog;
    /**
     * Records whether the device was locked when a mail run began; it is set only when mailLog is
     * true.
     */
    public boolean showPrompt;
    public Uri emailLogUri;
    public DialogActivity activity;
    /**
     * Loan registration details read from SurePreferences; may be null, and every reader checks it
     * and deviceResponse() before use.
     */
    public DeviceHeaderModel loanDetailResponse;
    /**
     * Not used for any decision; writeLogFile writes it into the log summary.
     */
    public boolean hasPermission;

    /**
     * Builds a bare instance with new, so onCreate has not run: the views, hasPermission and the
     * loan field stay unset unless a caller such as collectLogsIfDue fills them.
     */
    public static DialogActivity newInstance() {
        return new DialogActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // Lets the dialog appear over the lock screen, and the next call stops a tap outside from
        // dismissing it mid-collection.
        setShowWhenLocked(true);
        setFinishOnTouchOutside(false);
        okButton = findViewById(R.id.okButton);
        cancelButton = findViewById(R.id.cancelButton);
        logDescView = findViewById(R.id.tvLogDesc);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        logDescView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        activity = this;
        Intent intent = getIntent();
        if (intent != null) {
            mailLog = intent.getBooleanExtra("log_action_email", false);
        }

        // Both values are read once here and reused by writeLogFile, requestLogUpload and
        // onPostExecute.
        hasPermission = PermissionHelper.hasAppManagementPermission(SamsungSure.getContext());
        loanDetailResponse = SurePreferences.getInstance().getLoanRegInfo();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okButton) {
            // When offline, an error dialog is shown and the activity stays open, so the user can
            // retry after reconnecting.
            if (!NetworkUtils.isNetworkConnected()) {
                DialogHelper.createErrorDialog(activity, new ErrorEvent(), false, true, null);
                return;
            } else {
                if (mailLog) {
                    // On a mail run of a locked device the policy is revoked so the mail app can
                    // open; finishActivity re-applies it because showPrompt stays true.
                    showPrompt = SurePreferences.getInstance().isLocked();
                    if (showPrompt)
                        LicenseManager.getInstance(this).revokePolicy();
                }
                v.setEnabled(false);
                Toast.makeText(activity, "Collecting logs", Toast.LENGTH_LONG).show();
                logFile = SamsungSureUtils.getLogFile();
                // The window is hidden while the task runs, and toasts report progress instead.
                activity.setVisible(false);
                try {
                    // If the file cannot be created, no task starts and the activity closes at
                    // once.
                    logFile.createNewFile();
                    task = new LogCollectTask();
                    task.execute();
                } catch (IOException e) {
                    Logger.warn(TAG, e.getMessage());
                    finishActivity();
                }
            }
        } else {
            finishActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one emailLogFile uses; any result, whatever its code, closes the
        // activity.
        if (requestCode == 0) {
            Logger.warn(TAG, requestCode + " " + resultCode);
        }
        finishActivity();
    }

    @Override
    public void onStop() {
        // Cancelling here stops a pending background run from continuing after the activity leaves
        // the screen; the field is cleared so a later check sees no task.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        super.onStop();
    }

    public class LogCollectTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... voids) {
            if (!captureLogs()) {
                return false;
            }
            if (mailLog)
                return true;
            ZipFile = new File(SamsungSure.getContext().getFilesDir(), "log/lumencreditplus_log.zip");
            return compressLog(logFile.getAbsolutePath(), ZipFile.getAbsolutePath());
        }

        /**
         * Writes one zip entry named after the last path segment of source, e.g.
         * "/files/log/app.log" gives "app.log"; with no "/" the index is -1 + 1 = 0, so the whole
         * string is used. Returns false on any exception.
         */
        public final boolean compressLog(String source, String destination) {

            FileOutputStream dest = null;
            FileInputStream in = null;
            ZipOutputStream out = null;
            BufferedInputStream reader = null;
            try {
                dest = new FileOutputStream(destination);
                out = new ZipOutputStream(new BufferedOutputStream(dest));
                // The same buffer size is passed to the BufferedInputStream, so each read can pull
                // up to that many bytes at once.
                byte data[] = new byte[10000000];
                in = new FileInputStream(source);
                reader = new BufferedInputStream(in, data.length);
                ZipEntry entry = new ZipEntry(source.substring(source.lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                // Copies until read returns -1 at end of file; only the count of bytes just read
                // is written, so a short last read adds no stale bytes.
                while ((count = reader.read(data, 0, data.length)) != -1) {
                    out.write(data, 0, count);
                }
                reader.close();
                out.close();
                dest.close();
                in.close();
            } catch (Exception e) {
                Logger.warn(TAG, "Log compression is failed!" + e.getMessage());
                e.printStackTrace();
                return false;
            } finally {
                // Repeats the closes for the path where an exception skipped those in the try
                // block; a close error here is only logged and does not change the result.
                try {
                    if (reader != null)
                        reader.close();
                    if (in != null)
                        in.close();
                    if (out != null)
                        out.close();
                    if (dest != null)
                        dest.close();
                } catch (IOException e) {
                    Logger.warn(TAG, "Error while finishing log compression!" + e.getMessage());
                }
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Any failure shows a toast and closes the activity; on success the activity stays
            // open until the mail or upload path finishes it.
            if (!result) {
                Logger.warn(TAG, "Log capture failed, hence not processing further!!");
                Toast.makeText(SamsungSure.getContext(), R.string.log_capture_failure_message, Toast.LENGTH_SHORT).show();
                finishActivity();
            } else {
                if (mailLog) {
                    emailLogFile(activity, logFile);
                } else {
                    Toast.makeText(SamsungSure.getContext(), R.string.log_capture_finish_message, Toast.LENGTH_SHORT).show();
                    requestLogUpload();
                }
                // The analytics event is sent for both paths, but only when a device loan id is
                // available.
                if (loanDetailResponse != null && loanDetailResponse.deviceResponse() != null) {
                    AnalyticsTracker.getInstance(SamsungSure.getContext()).trackEvent("Logs", loanDetailResponse.deviceResponse().loanid());
                }
            }
        }
    }

    /**
     * Dumps all log buffers once (-d), limited to the most recent lines by -t; an empty result,
     * which runCommand also returns when exec fails, counts as a failed capture.
     */
    public final boolean captureLogs() {
        String logCat = runCommand(new String[]{"logcat", "-b", "all", "-d", "-t", "1000000"}).toString();
        if (TextUtils.isEmpty(logCat)) {
            return false;
        }
        return writeLogFile(logCat);
    }

    /**
     * Appends rather than overwrites, so the logcat text is followed by a summary block of app
     * version, loan fields, permission state, ids and stored EMI and user data. Returns true only
     * when every write and the close in the try block succeed.
     */
    public final boolean writeLogFile(String logCat) {
        boolean created = false;
        if (logCat == null)
            return false;
        FileWriter dest = null;
        try {
            dest = new FileWriter(logFile, /*append*/true);
            dest.write(logCat);
            StringBuilder builder = new StringBuilder("Lumen Credit+ ");
            builder.append("APK Version = " + SurePreferences.getInstance().getApkVersion());
            if (loanDetailResponse != null && loanDetailResponse.deviceResponse() != null) {
                builder.append("\nLock Schedule = " + loanDetailResponse.deviceResponse().lockSchedule())
                        .append("\nEMI Schedule = " + loanDetailResponse.deviceResponse().emiSchedule())
                        .append("\nRemaining EMIs = " + loanDetailResponse.deviceResponse().remainingEMI());
                builder.append("\nLoanId = " + loanDetailResponse.deviceResponse().loanid());
                builder.append("\nNBFC LoanId = " + loanDetailResponse.deviceResponse().nbfcId());
                builder.append("\nEMI Amount = " + loanDetailResponse.deviceResponse().emiAmount());
                // First and last schedule amounts are added only for a non-empty list, which keeps
                // get(0) and get(size - 1) in range.
                if (loanDetailResponse.deviceResponse().emiSchedule() != null && !loanDetailResponse.deviceResponse().emiSchedule().isEmpty()) {
                    builder.append("\nFirst Schedule EMI Amount = " + loanDetailResponse.deviceResponse().emiSchedule().get(0).amount());
                    builder.append("\nLast Schedule EMI Amount = " + loanDetailResponse.deviceResponse().emiSchedule().get(loanDetailResponse.deviceResponse().emiSchedule().size() - 1).amount());
                }
                builder.append("\nTotal EMI = " + loanDetailResponse.deviceResponse().totalEMI());
                builder.append("\nCharge Schedule = " + loanDetailResponse.deviceResponse().chargeSchedule());
                builder.append("\nAddon Details = " + loanDetailResponse.deviceResponse().addonDetails());
            }
            builder.append("\nPermissions = " + hasPermission);
            builder.append("\nUniqueId = " + SurePreferences.getInstance().getUuid());
            // The push token is added only when an instance is returned.
            if (FirebaseInstanceId.getInstance() != null) {
                builder.append("\nToken = " + FirebaseInstanceId.getInstance().getToken());
            }
            builder.append("\nEMI Start Date = " + SurePreferences.getInstance().getEmiStartingDate());
            builder.append("\nMoratorium Months = " + SurePreferences.getInstance().getMoratoriumMonthEmis());
            builder.append("\n Emi schedule full = " + SurePreferences.getInstance().getEmiSchedule());
            builder.append("\n Emi schedule Multiple loans= " + SurePreferences.getInstance().getFullEmiScheduleMap());
            builder.append("\n Startdate Multiple = " + SurePreferences.getInstance().getStartDateMap());
            builder.append("\n Users = " + SurePreferences.getInstance().getUserRegInfo());
            builder.append("\n PL = " + SurePreferences.getInstance().getPlRes());
            dest.write(builder.toString());
            dest.flush();
            dest.close();
            created = true;
        } catch (IOException e) {
            Logger.warn(TAG, "File write failed: " + e.toString());
        } finally {
            // Closes again when an exception skipped the close above; errors from this second
            // close are ignored, and created stays false in that case.
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return created;
    }

    /**
     * Reads only the process's standard output, line by line, adding "\n" after each, so lines "a"
     * and "b" give "a\nb\n". An exec or read error is logged and whatever was read so far is
     * returned, never null.
     */
    public final StringBuilder runCommand(String[] command) {
        BufferedReader reader = null;
        StringBuilder data = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                data.append(line);
                data.append("\n");
            }
        } catch (IOException e) {
            Logger.warn(TAG, "Log capture failed " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.warn(TAG, "Error during log capture reader close " + e.getMessage());
                }
            }
        }
        return data;
    }

    public final void requestLogUpload() {
        Toast.makeText(SamsungSure.getContext(), R.string.log_capture_upload_url_retrieval_start_message, Toast.LENGTH_SHORT).show();
        // Without device loan details the id comes from the stored user record: each loan flagged
        // primary overwrites loanId, so the last primary loan in the list wins.
        String loanId = null;
        if (loanDetailResponse == null) {
            UserHeaderModel model = SurePreferences.getInstance().getUserRegInfo();
            if (model != null) {
                UserModel userModel = model.userModel();
                if (userModel.loans() != null) {
                    for (Loans loanResponse : userModel.loans()) {
                        if (loanResponse.primary()) {
                            loanId = String.valueOf(loanResponse.id());
                        }
                    }
                }
            }
        } else if (loanDetailResponse.deviceResponse() != null) {
            // This branch reads deviceResponse() after the same null check that writeLogFile applies.
            loanId = loanDetailResponse.deviceResponse().loanid();
        }

        // Null and empty ids both stop the upload here; the activity is left open, because this
        // return does not call finishActivity.
        if (TextUtils.isEmpty(loanId)) {
            Toast.makeText(SamsungSure.getContext(), R.string.log_capture_upload_failure_message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The call runs on the IO scheduler and its result comes back on the main thread, where
        // the toasts and finish are made.
        ApiService.getInstance().fetchLogUrl(loanId)
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainThreadScheduler.getScheduler())
                .subscribe(model -> onLogUrlReceived(model), e -> onLogUrlFailed(e));
    }

    private void onLogUrlReceived(LogModel logModel) {
        // The URL is read from SurePreferences, not from logModel; an empty value ends the flow
        // with a toast and closes the activity.
        String logUrl = SurePreferences.getInstance().getLogUrl();
        if (!TextUtils.isEmpty(logUrl))
            uploadLog(logUrl);
        else {
            Logger.warn(TAG, "Log upload failed, log URL is empty!!");
            Toast.makeText(SamsungSure.getContext(), R.string.log_capture_upload_url_retrieval_failure_message, Toast.LENGTH_SHORT).show();
            finishActivity();
        }
    }

    private void onLogUrlFailed(Throwable throwable) {
        Logger.error(TAG, "Log url retrieval error!!" + throwable.getMessage());
        // A toast is shown only on a main-thread Looper; the activity is closed either way.
        if (Looper.myLooper() == Looper.getMainLooper())
            Toast.makeText(SamsungSure.getContext(), R.string.log_capture_upload_url_retrieval_failure_message, Toast.LENGTH_SHORT).show();
        finishActivity();
    }

    public final void uploadLog(String logUrl) {
        Toast.makeText(SamsungSure.getContext(), R.string.log_capture_upload_start_message, Toast.LENGTH_SHORT).show();
        // Sends the zip from doInBackground, not the plain log file, and the result again comes
        // back on the main thread.
        ApiService.getInstance().uploadLogs(logUrl, ZipFile)
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainThreadScheduler.getScheduler())
                .subscribe(model -> onLogUploadResult(model), e -> onLogUploadFailed(e));
    }

    private void onLogUploadResult(LogModel logModel) {
        // Success needs both checks, so errCode 200 with status "FAILED" still gives the failure
        // toast; either way the activity closes.
        if ((logModel.errCode() == 200) && TextUtils.equals(logModel.status(), "SUCCESS"))
            Toast.makeText(SamsungSure.getContext(), R.string.log_capture_upload_success_message, Toast.LENGTH_SHORT).show();
        else {
            Logger.error(TAG, "Log upload failed with error code " + logModel.errCode() + " status=" + logModel.status());
            Toast.makeText(SamsungSure.getContext(), R.string.log_capture_upload_failure_message, Toast.LENGTH_SHORT).show();
        }
        finishActivity();
    }

    private void onLogUploadFailed(Throwable error) {
        Logger.error(TAG, "Log upload failed!!" + error.getMessage());
        // Same main-thread guard as onLogUrlFailed before the toast.
        if (Looper.myLooper() == Looper.getMainLooper())
            Toast.makeText(SamsungSure.getContext(), R.string.log_capture_upload_failure_message, Toast.LENGTH_SHORT).show();
        finishActivity();
    }

    public void collectLogsIfDue() {
        try {
            // A stored time of 0 or less counts as no earlier request. For example, with the last
            // request at 10:00 a call at 10:59 returns, while one at 11:00 or later runs.
            long lastRequest = SurePreferences.getInstance().getLogRequestTime();
            // Less than an hour since last request; do nothing
            if (lastRequest > 0 && (System.currentTimeMillis() - lastRequest) < 3_600_000) {
                return;
            }
            logFile = SamsungSureUtils.getLogFile();
            // The request time is stored before the file is created, so a failed attempt still
            // blocks retries for the next hour.
            SurePreferences.getInstance().setLogRequestTime(System.currentTimeMillis());
            // Forces the zip-and-upload path and reloads the loan details, since this entry can
            // run without onCreate having set them.
            mailLog = false;
            logFile.createNewFile();
            loanDetailResponse = SurePreferences.getInstance().getLoanRegInfo();
            task = new LogCollectTask();
            task.execute();
        } catch (IOException e) {
            Logger.warn(TAG, e.getMessage());
        }

    }

    /**
     * Attaches the uncompressed log, not the zip. It uses its own local copy of the loan details,
     * re-read from preferences, to put the NBFC id in the subject, or an empty id when none is
     * stored.
     */
    public final void emailLogFile(Activity activity, File logfile) {

        if (logfile != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{SurePreferences.getInstance().getCustomerCareEmail()});
            DeviceHeaderModel loanDetailResponse = SurePreferences.getInstance().getLoanRegInfo();
            String loanId = "";
            if (loanDetailResponse != null && loanDetailResponse.deviceResponse() != null) {
                loanId = loanDetailResponse.deviceResponse().nbfcId();
            }
            String subject = "LumenCredit " + loanId;
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.setType("message/rfc822");
            // The read-grant flag together with a FileProvider content URI lets the mail app open
            // a file in this app's private storage; getUriForFile needs a provider registered with
            // this authority covering the file's path.
            emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.setPackage("com.google.android.gm");
            emailLogUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileprovider", logfile);
            emailIntent.putExtra(Intent.EXTRA_STREAM, emailLogUri);
            // Request code 0 routes the chooser result to onActivityResult, which closes the
            // activity.
            activity.startActivityForResult(Intent.createChooser(emailIntent, "Lumen Credit"), 0);
        }
    }

    public final void finishActivity() {
        // Re-applies the policy that onClick revoked for a locked mail run, so the device does not
        // stay unlocked after the dialog closes.
        if (mailLog && showPrompt) {
            LicenseManager.getInstance(this).applyDuePolicy(false);
        }
        finish();
    }
}
