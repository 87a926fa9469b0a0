package unnamed;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.SimData;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.NewUserActivity;

import java.util.List;
import java.util.Map;

/**
 * MainActivity's first device verification by SMS while no loan is registered, modelled on
 * TabletVerificationFragment: pick a SIM, text "<app name> REG <code>" to the config's
 * registration number and wait for the reply through the SMS retriever. A reply whose twelfth word
 * is "OO" and 20 characters carries a new-user id and opens NewUserActivity; any other twelfth word
 * is the device key, after which the config and the user's details are fetched, the primary loan
 * is stored and MainActivity routes on from it.
 */
public class SmsVerificationFragment extends Fragment {

    private static final String TAG = "SmsVerificationFragment";
    private static final int SEND_SMS_PERMISSION_REQUEST_CODE = 666;
    private static final int SMS_FAILED = 14;

    public MainActivity activity;
    public RadioGroup simRadioGroup;
    public RadioButton simOneButton;
    public RadioButton simTwoButton;
    public Button continueButton;
    public Button retryButton;
    public ProgressBar progressBar;
    public TextView stepDescription;
    public SparseArray<SimData> simInfoList;
    public int selectedSimIndex = -1;
    public boolean keyReceived;
    public boolean receiverRegistered;
    public RefreshViewModel deviceViewModel;
    public AccountViewModel registrationViewModel;

    public BroadcastReceiver smsRetrievedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) && intent.getExtras() != null) {
                Status status = (Status) intent.getExtras().get(SmsRetriever.EXTRA_STATUS);
                if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    handleReceivedSms((String) intent.getExtras().get(SmsRetriever.EXTRA_SMS_MESSAGE));
                } else {
                    showSmsError();
                }
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceViewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(RefreshViewModel.class);
        registrationViewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tablet_registration, container, false);
        rootView.findViewById(R.id.toolbar_main).setVisibility(View.GONE);
        simRadioGroup = rootView.findViewById(R.id.sim_selection_layout);
        simOneButton = rootView.findViewById(R.id.rb_sim_one);
        simTwoButton = rootView.findViewById(R.id.rb_sim_two);
        continueButton = rootView.findViewById(R.id.btn_continue);
        retryButton = rootView.findViewById(R.id.retryButton);
        progressBar = rootView.findViewById(R.id.simVerifyProgress);
        stepDescription = rootView.findViewById(R.id.tvRegStepDesc);
        simRadioGroup.setOnCheckedChangeListener((group, checkedId) ->
                selectedSimIndex = checkedId == R.id.rb_sim_one ? 0 : checkedId == R.id.rb_sim_two ? 1 : -1);
        continueButton.setOnClickListener(v -> onContinueClicked());
        retryButton.setOnClickListener(v -> sendRegistrationSms());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        simInfoList = SamsungSureUtils.getSimDataList();
        showSim(simOneButton, 0, R.string.sim_selection_sim_one);
        showSim(simTwoButton, 1, R.string.sim_selection_sim_two);
    }

    @Override
    public void onDestroy() {
        if (receiverRegistered) {
            activity.unregisterReceiver(smsRetrievedReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    private void showSim(RadioButton button, int slot, int label) {
        SimData sim = simInfoList == null ? null : simInfoList.get(slot);
        button.setEnabled(sim != null);
        button.setText(getString(label, sim != null ? sim.getCarrierName() : getString(R.string.sim_not_found)));
    }

    private void onContinueClicked() {
        if (simInfoList == null || simInfoList.size() == 0) {
            Toast.makeText(activity, getString(R.string.no_sim_card_detected), Toast.LENGTH_SHORT).show();
        } else if (selectedSimIndex == -1 || simInfoList.get(selectedSimIndex) == null) {
            Toast.makeText(activity, "Please select the SIM to continue", Toast.LENGTH_SHORT).show();
        } else {
            sendRegistrationSms();
        }
    }

    /**
     * Without the registration numbers the config is fetched first, and the text is sent once it
     * has arrived.
     */
    public final void sendRegistrationSms() {
        if (!PermissionHelper.getInstance().requestPermission(activity, SEND_SMS_PERMISSION_REQUEST_CODE)) {
            return;
        }
        String primaryNumber = SurePreferences.getInstance().getMoNumber();
        String secondaryNumber = SurePreferences.getInstance().getVmnNumber();
        if (TextUtils.isEmpty(primaryNumber)) {
            requestConfig();
            return;
        }
        String uniqueCode = SmsTokenGenerator.generateToken();
        SurePreferences.getInstance().setSecondary(uniqueCode);
        String smsText = SamsungSureUtils.getAppName() + " REG " + uniqueCode;
        // Alternates between the two registration numbers, as the tablet screen does.
        boolean sendToPrimary = SurePreferences.getInstance().isVmnToggle() || TextUtils.isEmpty(secondaryNumber);
        SurePreferences.getInstance().setVmnToggle(!sendToPrimary);
        SurePreferences.getInstance().setSlot(selectedSimIndex);
        progressBar.setVisibility(View.VISIBLE);
        stepDescription.setText(R.string.sim_verification_desc);
        stepDescription.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        try {
            registerSmsRetrievedReceiver();
            SmsRetriever.getClient(activity).startSmsRetriever()
                    .addOnFailureListener(e -> Logger.error(TAG, "SMS retriever " + e.getMessage()));
            int subscription = simInfoList.get(selectedSimIndex).getSubscriptionId();
            SmsManager.getSmsManagerForSubscriptionId(subscription)
                    .sendTextMessage(sendToPrimary ? primaryNumber : secondaryNumber, null, smsText, null, null);
        } catch (Exception e) {
            Logger.error(TAG, "SendMessage " + e.getMessage());
            showSmsError();
        }
    }

    public final void handleReceivedSms(String message) {
        String[] smsParts = message == null ? new String[0] : message.split(" ");
        if (message == null || message.contains(activity.getString(R.string.failed)) || smsParts.length <= 11
                || TextUtils.isEmpty(smsParts[11].trim())) {
            showSmsError();
        } else if (smsParts[11].length() == 22 && smsParts[11].startsWith("OO")) {
            SurePreferences.getInstance().setNewUserUniqueId(smsParts[11].substring(2));
            activity.startActivity(new Intent(activity, NewUserActivity.class));
            activity.finish();
        } else {
            SurePreferences.getInstance().setDeviceKey(smsParts[11].trim());
            keyReceived = true;
            requestConfig();
        }
    }

    public void requestConfig() {
        ConfigState resource = deviceViewModel.getConfig().getValue();
        if (resource == null || resource.getStatus() != Resource.Status.IN_PROGRESS) {
            deviceViewModel.fetchConfig("0");
        }
        if (!deviceViewModel.getConfig().hasObservers()) {
            deviceViewModel.getConfig().observe(this, this::handleConfigResult);
        }
    }

    private void handleConfigResult(ConfigState state) {
        switch (state.getStatus()) {
            case SUCCESS:
                if (keyReceived) {
                    requestRegistration();
                } else if (!TextUtils.isEmpty(SurePreferences.getInstance().getMoNumber())) {
                    sendRegistrationSms();
                }
                break;
            case ERROR:
                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                activity.showErrorWithRetry(state.getError(), false);
                break;
            default:
                break;
        }
    }

    public void requestRegistration() {
        LoanResult state = registrationViewModel.getUser().getValue();
        if (state == null || state.getStatus() != Resource.Status.IN_PROGRESS) {
            registrationViewModel.fetchUserDetails("Mobile");
        }
        if (!registrationViewModel.getUser().hasObservers()) {
            registrationViewModel.getUser().observe(this, this::handleRegistrationResult);
        }
    }

    /**
     * The primary loan of the user's loans becomes the registered loan, and MainActivity routes on
     * from it.
     */
    private void handleRegistrationResult(LoanResult state) {
        switch (state.getStatus()) {
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                if (SurePreferences.getInstance().getLoanRegInfo() == null) {
                    UserHeaderModel userHeader = state.getUserHeader();
                    List<Loans> loanList = userHeader == null || userHeader.userModel() == null ? null : userHeader.userModel().loans();
                    Map<String, DeviceHeaderModel> userLoans = SurePreferences.getInstance().getUserLoans();
                    if (loanList != null && userLoans != null) {
                        for (Loans loan : loanList) {
                            DeviceHeaderModel selectedLoan = userLoans.get(String.valueOf(loan.id()));
                            if (loan.primary() && selectedLoan != null) {
                                SurePreferences.getInstance().saveLoanInfo(selectedLoan);
                                break;
                            }
                        }
                    }
                }
                // The SIM the text went out on is the device's registered SIM.
                SamsungSureUtils.saveRegisteredSim(SamsungSureUtils.getActiveSimIccId());
                activity.setDeviceModel(SurePreferences.getInstance().getLoanRegInfo());
                activity.routeByDeviceState();
                break;
            case ERROR:
                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                activity.showErrorWithRetry(state.getError(), false);
                break;
            default:
                break;
        }
    }

    public void registerSmsRetrievedReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // The reply comes from Play services, another app, so the receiver is exported; only
            // senders holding the SMS Retriever SEND permission can deliver to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(smsRetrievedReceiver, filter, SmsRetriever.SEND_PERMISSION, null,
                        Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(smsRetrievedReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
            }
            receiverRegistered = true;
        }
    }

    public void showSmsError() {
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        AlertDialog dialog = DialogHelper.showRetryAlertDialog(activity, SMS_FAILED, new DialogHelper.DialogCallback() {
            @Override
            public void onDismissAction() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirmAction() {
                sendRegistrationSms();
            }
        });
        SimData sim = simInfoList == null || selectedSimIndex < 0 ? null : simInfoList.get(selectedSimIndex);
        if (dialog != null && sim != null) {
            dialog.setMessage(getString(R.string.FAILED_MSG_DESC, sim.getCarrierName()));
        }
    }
}
