package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.samsung.android.samsungsure.R;
import com.samsung.samsungsure.barcodelibrary.CaptureManager;

import unnamed.AccountViewModel;
import unnamed.AnalyticsTracker2;
import unnamed.ConfigState;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.Resource;
import unnamed.ScanResultListener;
import unnamed.SurePreferences;
import unnamed.ViewModelFactory;

/**
 * The QR step of a tablet's setup: the serial number, scanned from its QR code or typed, is sent
 * with the config request that registration makes. Once the server knows it, the tablet step is
 * cleared and setup goes on in MainActivity while the device key is missing, else in
 * SureInfoActivity.
 */
public class QRCodeScanningActivity extends AppCompatActivity {

    public static final String TAG = QRCodeScanningActivity.class.getSimpleName();
    public CaptureManager captureManager;
    public DecoratedBarcodeView barcodeView;
    public ViewfinderView viewfinderView;
    public EditText serialNoInput;
    public Button verifyButton;
    public AccountViewModel viewModel;

    public ScanResultListener scanCallback = r -> QRCodeScanningActivity.this.onBarcodeResult(r);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scanning);
        setShowWhenLocked(true);

        barcodeView = findViewById(R.id.qr_scan_view);
        viewfinderView = findViewById(R.id.zxing_viewfinder_view);
        serialNoInput = findViewById(R.id.et_qr_serial_no);
        verifyButton = findViewById(R.id.verifyQrButton);
        verifyButton.setOnClickListener(view -> verifySerialNumber());

        captureManager = new CaptureManager(this, barcodeView, scanCallback);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        viewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
        // A decoded result stops the scan, so it starts again on every resume.
        viewfinderView.setLaserVisibility(true);
        captureManager.decode();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    private void onBarcodeResult(String result) {
        viewfinderView.setLaserVisibility(false);
        if (!TextUtils.isEmpty(result)) {
            serialNoInput.setText(result);
            verifySerialNumber();
        }
    }

    public void verifySerialNumber() {
        String serialNo = serialNoInput.getText().toString().trim();
        if (TextUtils.isEmpty(serialNo)) {
            Toast.makeText(this, "Please scan or enter serial no", Toast.LENGTH_SHORT).show();
            return;
        }
        ConfigState state = viewModel.getConfig().getValue();
        if (state == null || state.getStatus() != Resource.Status.IN_PROGRESS) {
            viewModel.fetchConfig(serialNo, 1L);
        }
        if (!viewModel.getConfig().hasObservers()) {
            viewModel.getConfig().observe(this, this::onConfigState);
        }
    }

    private void onConfigState(ConfigState state) {
        switch (state.getStatus()) {
            case IN_PROGRESS:
                AnalyticsTracker2.showProgress(this, true, R.string.verifying_serial_number);
                break;
            case ERROR:
                AnalyticsTracker2.showProgress(this, false, R.string.verifying_serial_number);
                if (state.getError() != null) {
                    Logger.error(TAG, String.valueOf(state.getError().getMessage()));
                }
                DialogHelper.showAlertDialog(this, 23, true, null);
                break;
            case SUCCESS:
                AnalyticsTracker2.showProgress(this, false, R.string.verifying_serial_number);
                SurePreferences.getInstance().setTabType(0);
                boolean setupPending = SurePreferences.getInstance().isKgFlow()
                        && TextUtils.isEmpty(SurePreferences.getInstance().getDeviceKey());
                startActivity(new Intent(this, setupPending ? MainActivity.class : SureInfoActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
