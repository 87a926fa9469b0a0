package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.samsung.android.samsungsure.R;

import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.SelfieCameraFragment;

/**
 * Hosts the selfie capture that re-registers a SIM with the user's registered number
 * (MainActivity.openSelfieVerification). The fragment finishes this screen once the server reports
 * the selfie done.
 */
public class SelfieVerificationActivity extends AppCompatActivity {

    private static final String TAG = "SelfieVerificationActivity";
    public AlertDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie_verification);
        // Adding only on first creation keeps the restored fragment, so the capture is not
        // restarted after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.selfie_container, SelfieCameraFragment.newInstance("mobile_number_update"))
                    .commit();
        }
    }

    /**
     * Shows the error in a dialog; with finish set, closing the dialog closes this screen.
     */
    public void showError(Throwable e, boolean finish) {
        Logger.error(TAG, String.valueOf(e.getMessage()));
        // Only one error dialog is shown at a time.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        errorDialog = DialogHelper.createErrorDialog(this, e, false, true, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirmAction() {
                if (finish) {
                    finish();
                }
            }

            // Here a dismiss keeps the screen open even with finish set. Only confirm or cancel
            // closes it.
            @Override
            public void onDismissAction() {
            }

            @Override
            public void onCancel() {
                if (finish) {
                    finish();
                }
            }
        });
    }

    /**
     * The camera permission is asked for the activity, so its answer is handed to the fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The selfie fragment in selfie_container asked for the permission, so the answer is
        // passed to it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.selfie_container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
