/*
 * Moves a device through registration by choosing its next screen from stored preferences and the
 * results of two view-model fetches. routeNextScreen is the hub: with no API key it fetches
 * configuration, whose success returns to routeNextScreen or opens the QR scanner; with an
 * enrollment value and a positive tab type it opens the scanner; otherwise, after network and SIM
 * checks, it fetches user details at most once per 60 seconds or sends the user to the terms,
 * permission or main screen. Failures show a retry panel whose text comes from ErrorMapper, some
 * also an alert dialog with a numeric code, and the retry button reruns routeNextScreen.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;

import unnamed.AccountViewModel;
import unnamed.ConfigState;
import unnamed.DialogHelper;
import unnamed.DisplayError;
import unnamed.ErrorEvent;
import unnamed.ErrorInfo;
import unnamed.ErrorMapper;
import unnamed.LoanResult;
import unnamed.Logger;
import unnamed.NotReadyError;
import unnamed.RetryableError;
import unnamed.Resource;
import unnamed.SamsungSureUtils;
import unnamed.SimNotFoundError;
import unnamed.SmsTokenGenerator;
import unnamed.SurePreferences;
import unnamed.ViewModelFactory;

public class DeviceRegistrationActivity extends AppCompatActivity {

    public AccountViewModel registrationViewModel;
    public LinearLayout progressLayout;
    public LinearLayout retryLayout;
    public Button retryButton;
    public TextView errorMessageView, errorTitleView;
    public UserHeaderModel userHeader;
    public Activity hostActivity;
    /**
     * Read from the "KgFlag" intent extra and passed on unchanged to the terms, permission and
     * main screens; the QR scanner intent does not carry it.
     */
    public String kgFlag;
    public AlertDialog errorDialog;
    /**
     * Runs when the error dialog's action fires.
     */
    public DialogHelper.ActionCallback dialogCallback = () -> closeDialogActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviceregistration);
        progressLayout = findViewById(R.id.verification_progress_layout);
        retryLayout = findViewById(R.id.verification_retry_layout);
        retryButton = findViewById(R.id.retry_button);
        errorMessageView = findViewById(R.id.error_message_view);
        errorTitleView = findViewById(R.id.error_tittle_view);
        Intent intent = getIntent();
        kgFlag = intent.getStringExtra("KgFlag");
        hostActivity = this;
        setShowWhenLocked(true);
        registrationViewModel = ViewModelProviders.of(this, new ViewModelFactory())
                .get(AccountViewModel.class);
        // Null until user details have loaded; routeNextScreen fetches them in that case.
        userHeader = SurePreferences.getInstance().getUserRegInfo();
        routeNextScreen();
        retryButton.setOnClickListener(this::onRetryClick);
    }

    // Decides which step of the registration flow to show next.
    public final void routeNextScreen() {
        // Without an API key, verification runs first; its success handler calls back here when a
        // key is present.
        if (TextUtils.isEmpty(SurePreferences.getInstance().getApiKey())) {
            startVerification("0");
            return;
        }
        // Checked before hasBlockingError, so the scanner opens even with no network or SIM.
        if (!TextUtils.isEmpty(SurePreferences.getInstance().getEnrollVal()) &&
                SurePreferences.getInstance().getTabType() > 0) {
            openQrScanner();
            return;
        }
        // hasBlockingError shows its own error panel, so this only needs to stop.
        if (hasBlockingError()) {
            return;
        }
        if (userHeader == null) {
            // The stored timestamp is updated before the fetch, so a failed fetch still starts the
            // wait. Example: now 1,000,000 ms and last try 950,000 gives 50,000, not over 60,000,
            // so a toast and error panel appear; last try 900,000 gives 100,000 and the fetch
            // runs.
            if ((System.currentTimeMillis() - SurePreferences.getInstance().getRegRetry()) > 60000L) {
                SurePreferences.getInstance().setRegRetry(System.currentTimeMillis());
                // The auth value is created only while empty, so retries keep the same one.
                if (TextUtils.isEmpty(SurePreferences.getInstance().getPlAuthVal())) {
                    Logger.logDebug("DeviceRegistrationActivity", "Creating new auth value");
                    SurePreferences.getInstance().setPlAuthVal(
                            SmsTokenGenerator.generate());
                }
                loadKgStatus();
            } else {
                Toast.makeText(SamsungSure.getAppContext(), R.string.SERVER_SIM_FAILED,
                        Toast.LENGTH_SHORT).show();
                showError(new ErrorEvent());
            }
        } else if (!SurePreferences.getInstance().isTosAccepted()) {
            Intent aboutScreen = new Intent(hostActivity, AboutActivity.class);
            aboutScreen.putExtra("KgFlag", kgFlag);
            startActivity(aboutScreen);
        } else if (!SurePreferences.getInstance().isPermissionConsent()) {
            Intent permissionScreen = new Intent(hostActivity, PermissionConsentActivity.class);
            permissionScreen.putExtra("KgFlag", kgFlag);
            startActivity(permissionScreen);
        } else {
            Logger.logDebug("DeviceRegistrationActivity", "userData not null " + userHeader.userModel());
            startAdminFlow();
        }
    }

    private void onRetryClick(View view) {
        // Panels go back to the progress state before routing again; the routing step may show the
        // error panel once more.
        retryLayout.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        errorMessageView.setVisibility(View.GONE);
        errorTitleView.setVisibility(View.GONE);
        routeNextScreen();
    }

    /**
     * Uses the same guard as the chat token. The observer is attached after the fetch whenever
     * none is attached, and no new fetch starts while one is in progress.
     */
    public void loadKgStatus() {
        Resource status = registrationViewModel.getUser().getValue();
        if (status == null || status.getStatus() != Resource.Status.IN_PROGRESS) {
            registrationViewModel.fetchUserDetails("KG");
        }
        if (!registrationViewModel.getUser().hasObservers()) {
            registrationViewModel.getUser().observe(this, this::handleRegistrationState);
        }
    }

    private void handleRegistrationState(LoanResult status) {
        switch (status.getStatus()) {
            case SUCCESS: {
                progressLayout.setVisibility(View.GONE);
                // Storing the header makes later routeNextScreen calls skip the fetch.
                userHeader = status.getUserHeader();
                // After user details load successfully, About or consent is shown when still
                // needed; with both accepted earlier, the admin flow starts here.
                if (!SurePreferences.getInstance().isTosAccepted()) {
                    Intent aboutScreen = new Intent(hostActivity, AboutActivity.class);
                    aboutScreen.putExtra("KgFlag", kgFlag);
                    startActivity(aboutScreen);
                } else if (!SurePreferences.getInstance().isPermissionConsent()) {
                    Intent permissionScreen = new Intent(hostActivity, PermissionConsentActivity.class);
                    permissionScreen.putExtra("KgFlag", kgFlag);
                    startActivity(permissionScreen);
                } else {
                    startAdminFlow();
                }
                break;
            }
            case IN_PROGRESS: {
                progressLayout.setVisibility(View.VISIBLE);
                break;
            }
            case ERROR: {
                // An error whose message mentions "deviceToken" shows a not-ready panel and no
                // dialog.
                if (status.getError().getMessage() != null && status.getError().getMessage()
                        .contains("deviceToken")) {
                    showError(new NotReadyError("Wait for firebase init"));
                } else {
                    // A RetryableError shows the SIM error title with dialog code 400433; any
                    // other error shows the mapped error with code 400434.
                    if (status.getError() instanceof RetryableError) {
                        showError(new DisplayError(getString(R.string.sim_error_title)));
                        showErrorDialog(400433,
                                getString(R.string.sim_error_title));
                    } else {
                        showError(status.getError());
                        showErrorDialog(400434,
                                getString(R.string.UNKNOWN_ERROR_MSG));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the retry panel, hides progress, and fills title and message from the mapped
     * ErrorInfo.
     */
    public final void showError(Throwable ex) {
        retryLayout.setVisibility(View.VISIBLE);
        errorMessageView.setVisibility(View.VISIBLE);
        errorTitleView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        ErrorInfo errorInfo = ErrorMapper.map(ex);
        errorMessageView.setText(errorInfo.getMessage());
        errorTitleView.setText(errorInfo.getTitle());
    }

    public final void showErrorDialog(int errorCode, String message) {
        // When DialogHelper returns null no message is set; each call replaces the stored dialog
        // reference.
        errorDialog = DialogHelper.showAlertDialog(hostActivity, 16,
                false, dialogCallback);
        if (errorDialog != null) {
            // The code and text are the format arguments of the unexpected_error_desc string.
            errorDialog.setMessage(getString(R.string.unexpected_error_desc, errorCode, message));
        }
    }

    public static void closeDialogActivity() {
        DialogActivity.newInstance().collectLogsIfDue();
    }

    public final void startAdminFlow() {
        Logger.logInfo("DeviceRegistrationActivity", "startAdminFlow");
        Intent i = new Intent(hostActivity, MainActivity.class);
        i.putExtra("KgFlag", kgFlag);
        // Unlike openQrScanner, this activity is not finished after starting the main screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hostActivity.startActivity(i);
    }

    public void startVerification(String serialNumber) {
        // Checks run in order: an empty enrollment value shows error and dialog 400431, then a
        // negative network state shows the error panel, and only then is configuration fetched.
        if (TextUtils.isEmpty(SurePreferences.getInstance().getEnrollVal())) {
            showError(new DisplayError(getString(R.string.EMPTY_KG_ID)));
            showErrorDialog(400431, getString(R.string.EMPTY_KG_ID));
            return;
        }
        if (SamsungSureUtils.checkNetworkState() < 0) {
            showError(new ErrorEvent());
            return;
        }
        Resource status = registrationViewModel.getConfig().getValue();
        // Same guard as loadKgStatus: no fetch starts while one is IN_PROGRESS.
        if (status == null || status.getStatus() != Resource.Status.IN_PROGRESS) {
            registrationViewModel.fetchConfig(serialNumber, 1L);
        }
        if (!registrationViewModel.getConfig().hasObservers()) {
            registrationViewModel.getConfig().observe(this, this::handleVerificationState);
        }
    }

    private void handleVerificationState(ConfigState status) {
        switch (status.getStatus()) {
            case SUCCESS: {
                progressLayout.setVisibility(View.GONE);
                // Scanner conditions are checked first; otherwise an API key now present sends the
                // flow back to routeNextScreen, which passes its first check this time.
                if (!TextUtils.isEmpty(SurePreferences.getInstance().getEnrollVal()) &&
                        SurePreferences.getInstance().getTabType() > 0) {
                    openQrScanner();
                } else if (!TextUtils.isEmpty(SurePreferences.getInstance().getApiKey())) {
                    routeNextScreen();
                } else {
                    showError(new DisplayError(getString(R.string.INVALID_KG_ID)));
                    showErrorDialog(400432,
                            getString(R.string.INVALID_KG_ID));
                }
                break;
            }
            case IN_PROGRESS: {
                progressLayout.setVisibility(View.VISIBLE);
                break;
            }
            case ERROR: {
                // Configuration errors show only the panel, with no dialog.
                showError(status.getError());
                break;
            }
            default:
                break;
        }
    }

    public boolean hasBlockingError() {
        // Network is checked before the SIM in slot 0; whichever fails first sets the panel and
        // stops the caller.
        if (SamsungSureUtils.checkNetworkState() < 0) {
            showError(new ErrorEvent());
            return true;
        }
        if (!SamsungSureUtils.hasSimInSlot0()) {
            showError(new SimNotFoundError());
            return true;
        }
        return false;
    }

    public final void openQrScanner() {
        Intent qrScannerIntent = new Intent(hostActivity, QRCodeScanningActivity.class);
        startActivity(qrScannerIntent);
        // Finishing here means backing out of the scanner does not return to this activity.
        hostActivity.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
