/*
 * Screen that holds the flow until the server reports that the device software is current.
 * onCreateView wires the buttons and either shows a network error with a RetryCallback or calls
 * loadFirmwareStatus, which starts a check through AccountViewModel and observes its firmware
 * LiveData. handleState reacts to results: no update needed sets the firmware flag and lets
 * MainActivity route on, update needed stores the check time and shows the update screen, and
 * errors open a retry dialog. For three minutes after that stored time, the update screen is shown
 * at once without a new check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

public class FirmwareCheckFragment
        extends Fragment {

    public static final String TAG = FirmwareCheckFragment.class.getSimpleName();

    public MainActivity activity;
    public AccountViewModel viewModel;

    public ProgressBar progressBar;
    public LinearLayout detailsLayout;
    public LinearLayout updateRequiredLayout;
    public LottieAnimationView animationView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment through the factory, so the firmware LiveData
        // belongs to the fragment's view model.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_firmware_check, container, false);

        detailsLayout = view.findViewById(R.id.get_details_layout);
        updateRequiredLayout = view.findViewById(R.id.software_update_required_layout);

        progressBar = view.findViewById(R.id.progress_bar);
        animationView = view.findViewById(R.id.animation);

        view.findViewById(R.id.retry).setOnClickListener(this::onRetryClick);
        view.findViewById(R.id.launch_settings).setOnClickListener(this::onSettingsClick);

        String ccn = SurePreferences.getInstance().getCustomerCareNumber();
        // The support number is shown only when it has more than two characters after trimming: "
        // 12 " trims to "12" and stays hidden, while "123" is shown.
        if (ccn != null && ccn.trim().length() > 2) {
            LinearLayout ccnLayout = view.findViewById(R.id.ccn_layout);
            ccnLayout.setVisibility(View.VISIBLE);
            ccnLayout.setOnClickListener(this::onCcnClick);
            ((TextView) view.findViewById(R.id.ccn_view)).setText(ccn);
        }

        // A negative network state stops the loader and shows an error dialog whose confirm action
        // retries through RetryCallback.
        if (SamsungSureUtils.checkNetworkState() < 0) {
            progressBar.setVisibility(View.GONE);
            animationView.cancelAnimation();
            activity.showErrorWithCallback(new ErrorEvent(), new RetryCallback());
        } else {
            loadFirmwareStatus(false);
        }

        return view;
    }
    /**
     * timeOut is true only for user retries, where it adds a toast if the three-minute window is
     * still open.
     */
    public final void loadFirmwareStatus(boolean timeOut) {
        long lastTime = SurePreferences.getInstance().getFirmwareCheckTime();
        // 3 * 60 * 1000 is 180000 ms: with an update-required result stored at T, a retry at T +
        // 60 s shows the update screen again without a request, while one at T + 200 s starts a
        // new check.
        if ((System.currentTimeMillis() - lastTime) < 3 * 60 * 1000) {
            progressBar.setVisibility(View.GONE);
            animationView.cancelAnimation();
            detailsLayout.setVisibility(View.GONE);
            updateRequiredLayout.setVisibility(View.VISIBLE);
            if (timeOut) {
                Toast.makeText(activity, "Please update software and try again.", Toast.LENGTH_SHORT).show();
            }
        } else {
            detailsLayout.setVisibility(View.VISIBLE);
            updateRequiredLayout.setVisibility(View.GONE);
            animationView.playAnimation();
            progressBar.setVisibility(View.VISIBLE);
            // The retry button reaches this method without its own network check, so the check is
            // repeated here.
            if (SamsungSureUtils.checkNetworkState() < 0) {
                activity.showErrorWithRetry(new ErrorEvent(), false);
                return;
            }
            // The check is run for the loan id taken from the stored registration info.
            String loanId = SurePreferences.getInstance().getLoanRegInfo().deviceResponse().loanid();
            FirmwareState firmwareState = viewModel.getFirmware().getValue();
            // The observer is attached after the check only when none is, so repeated calls do not
            // stack observers. It follows the activity lifecycle. A new check is skipped while one
            // is in progress.
            if (firmwareState == null || firmwareState.getStatus() != Resource.Status.IN_PROGRESS) {
                viewModel.checkFirmware(loanId);
            }
            if (!viewModel.getFirmware().hasObservers()) {
                viewModel.getFirmware().observe(activity, this::handleState);
            }
        }
    }

    private void handleState(FirmwareState firmwareState) {
        // Other statuses, such as IN_PROGRESS, fall to default and leave the loader and animation
        // running.
        switch (firmwareState.getStatus()) {
            case SUCCESS:
                if (!firmwareState.isUpdateRequired()) {
                    progressBar.setVisibility(View.GONE);
                    animationView.cancelAnimation();
                    // The stored flag records that the check passed before MainActivity picks the
                    // next screen.
                    SurePreferences.getInstance().setFirmWareFlag(true);
                    activity.routeByDeviceState();
                    return;
                }
                // Recording the time here opens the three-minute window that loadFirmwareStatus
                // reads.
                SurePreferences.getInstance().setFirmwareCheckTime(System.currentTimeMillis());
                detailsLayout.setVisibility(View.GONE);
                updateRequiredLayout.setVisibility(View.VISIBLE);
                break;

            case ERROR:
                animationView.cancelAnimation();
                progressBar.setVisibility(View.GONE);
                activity.showErrorWithCallback(firmwareState.getError(), new RetryCallback());
                break;

            default:
                break;
        }
    }

    private void onRetryClick(View v) {
        loadFirmwareStatus(true);
    }

    private void onSettingsClick(View v) {
        openSoftwareUpdateSettings();
    }

    private void onCcnClick(View v) {
        SamsungSureUtils.callSupport(activity);
    }

    /**
     * Dialog callback whose confirm action retries; dismiss and cancel do nothing and leave the
     * screen as it is.
     */
    public class RetryCallback
            implements DialogHelper.DialogCallback {
        @Override
        public void onConfirmAction() {
            if (SamsungSureUtils.checkNetworkState() < 0) {
                progressBar.setVisibility(View.GONE);
                animationView.cancelAnimation();
                // Still offline: the same dialog opens again with a new callback, so confirming
                // repeats until the network returns.
                activity.showErrorWithCallback(new ErrorEvent(), new RetryCallback());
                return;
            }
            loadFirmwareStatus(true);
        }

        @Override
        public void onDismissAction() {}

        @Override
        public void onCancel() {}
    }
    /**
     * Opens the device's software update screen by explicit component; when starting it throws,
     * for example because that component is absent, the general settings screen opens instead.
     */
    public final void openSoftwareUpdateSettings() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.settings",
                    "com.android.settings.Settings$SoftwareUpdateSettingLaunchActivity");
            activity.startActivity(intent);
        } catch (Exception ex) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
