/*
 * Lets the user check a device serial number, either scanned as a barcode through CaptureManager
 * or typed in, against the loan found in stored preferences. onCreate wires the views, starts
 * decoding and picks the loan id and device name. A scan result fills the input, and
 * verifySerialNumber sends loan id, device name and serial through RefreshViewModel. Lifecycle and
 * key callbacks are forwarded to the scanner. A successful check clears the scan flag, returns
 * RESULT_OK with the launching intent and finishes.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.samsungsure.barcodelibrary.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import unnamed.AnalyticsTracker2;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.RefreshViewModel;
import unnamed.Resource;
import unnamed.SamsungSureUtils;
import unnamed.ScanResultListener;
import unnamed.SerialVerifyState;
import unnamed.SurePreferences;
import unnamed.ViewModelFactory;

public class TgGuardActivity extends AppCompatActivity {

    public CaptureManager captureManager;
    public DecoratedBarcodeView barcodeView;
    public ViewfinderView viewfinderView;
    public static final String TAG = TgGuardActivity.class.getSimpleName();

    public EditText serialNoInput;
    public Button verifyButton;

    /**
     * loanId stays null when no matching header is found in onCreate, and deviceName stays null
     * when the chosen header has no name. Both are sent unchanged to verifySerial.
     */
    public String loanId, deviceName;
    public TextView slNoLabel;
    public DeviceHeaderModel deviceHeader;
    public TextView modelNumberView;

    public RefreshViewModel viewModel;

    /**
     * Receives decoded text from CaptureManager and hands it to onBarcodeResult.
     */
    public ScanResultListener scanCallback = r -> TgGuardActivity.this.onBarcodeResult(r);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_guard);

        setShowWhenLocked(true);

        findViewById(R.id.backButton).setOnClickListener(this::onBackClicked);
        TextView title = findViewById(R.id.toolbar_tittle);
        title.setOnClickListener(this::onTitleClicked);

        barcodeView = findViewById(R.id.scanView);
        viewfinderView = findViewById(R.id.zxing_viewfinder_view);
        slNoLabel = findViewById(R.id.sl_no_label);
        verifyButton = findViewById(R.id.verifySlNoButton);
        modelNumberView = findViewById(R.id.model_number);
        serialNoInput = findViewById(R.id.et_serial_no);

        captureManager = new CaptureManager(this, barcodeView, scanCallback);
        // Decoding starts right after setup, and onResume calls decode again through
        // setScanningActive.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

        viewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(RefreshViewModel.class);
        setupSerialInput();

        // The loan id comes only from the model found by findCeDevScanModel. The fallback
        // registration info supplies just the device name.
        deviceHeader = SamsungSureUtils.findCeDevScanModel(SurePreferences.getInstance().getUserLoans());

        if (deviceHeader != null) {
            loanId = deviceHeader.deviceResponse().loanid();
            showDeviceName(deviceHeader);
        } else {
            showDeviceName(SurePreferences.getInstance().getLoanRegInfo());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle step is passed on to CaptureManager, so scanning follows the activity's
        // state.
        captureManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
        // Resuming turns the laser back on and restarts decoding, since any scan result switched
        // scanning off.
        setScanningActive(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CaptureManager store its state in the same bundle that initializeFromIntent reads
        // back after recreation.
        captureManager.onSaveInstanceState(outState);
    }

    public final void setupSerialInput() {
        verifyButton.setOnClickListener(this::onVerifyClicked);
        serialNoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debug(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug(TAG, "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty. The label and button then become
                // INVISIBLE, which keeps their layout space.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    slNoLabel.setVisibility(View.VISIBLE);
                    verifyButton.setVisibility(View.VISIBLE);
                } else {
                    slNoLabel.setVisibility(View.INVISIBLE);
                    verifyButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void onVerifyClicked(View view) {
        verifySerialNumber();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onTitleClicked(View view) {
        onBackPressed();
    }

    private void onBarcodeResult(String result) {
        // Scanning stops after any result, even an empty one, and stays off until the next resume.
        // An empty result leaves the input untouched.
        setScanningActive(false);
        if (!TextUtils.isEmpty(result)) {
            serialNoInput.setText(result);
            verifyButton.setVisibility(View.VISIBLE);
        }
    }

    public void verifySerialNumber() {
        String serialNo = serialNoInput.getText().toString().trim();
        if (TextUtils.isEmpty(serialNo)) {
            Toast.makeText(this, "Please scan or enter serial no", Toast.LENGTH_SHORT).show();
        } else {
            // The observer is attached on the first verify after this activity instance is created;
            // later taps are ignored while a request is in progress.
            Resource resource = viewModel.getSerialVerifyState().getValue();
            if (resource == null || resource.getStatus() != Resource.Status2.IN_PROGRESS) {
                viewModel.verifySerial(loanId, deviceName, serialNo);
            }
            if (!viewModel.getSerialVerifyState().hasObservers()) {
                viewModel.getSerialVerifyState().observe(this, state -> onVerifyState(state));
            }
        }
    }

    public final void showDeviceName(DeviceHeaderModel deviceHeader) {
        // A null header, or one without a name, leaves deviceName and the label unchanged.
        // Otherwise the name fills the model_number format string.
        if (deviceHeader != null && !TextUtils.isEmpty(deviceHeader.deviceResponse().deviceName())) {
            deviceName = deviceHeader.deviceResponse().deviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                modelNumberView.setText(getString(R.string.model_number, deviceName));
            }
        }
    }

    private void onVerifyState(SerialVerifyState verifyState) {
        // IDLE is handled like IN_PROGRESS and shows progress. On error, progress is hidden, the
        // message is logged and DialogHelper alert 23 is shown, which leaves the activity open for
        // another try.
        switch (verifyState.getStatus()) {
            case IDLE:
            case IN_PROGRESS:
                AnalyticsTracker2.showProgress(this, true, R.string.verifying_serial_number);
                break;

            case ERROR:
                AnalyticsTracker2.showProgress(this, false, R.string.verifying_serial_number);
                Throwable e = verifyState.getError();
                if (e != null) {
                    Logger.error(TAG, String.valueOf(e.getMessage()));
                }

                DialogHelper.showAlertDialog(this, 23, true, null);
                break;

            case SUCCESS:
                AnalyticsTracker2.showProgress(this, false, R.string.verifying_serial_number);
                // The scan flag is cleared before the result is set, so preferences already show
                // it reset when the caller receives RESULT_OK.
                SurePreferences.getInstance().setSlNoScan(false);
                setResult(RESULT_OK, getIntent());
                finish();
                break;
        }
    }

    public void setScanningActive(boolean active) {
        viewfinderView.setLaserVisibility(active);
        if (active) {
            captureManager.decode();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware keys go to the barcode view first; only keys it does not consume reach the
        // default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are forwarded to CaptureManager so it can react to them.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
