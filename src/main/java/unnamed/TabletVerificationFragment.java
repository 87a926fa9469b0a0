package unnamed;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.SimData;
import com.samsung.android.samsungsure.domain.model.UserHeaderModel;
import com.samsung.android.samsungsure.domain.model.UserModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.NewUserActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TabletVerificationFragment extends Fragment {

    private static final String TAG = "TabletVerificationFragment";
    private static final int MESSAGE_RECEIVE_TIMEOUT = 2;
    private static final String SMS_SENT_ACTION = "SMS_SENT";
    private static final String SMS_DELIVERED_ACTION = "SMS_DELIVERED";
    private static final int MESSAGE_RECEIVER = 3;
    private static final int PROGRESS_BAR_UPDATE = 1;
    private static final int SEND_SMS_PERMISSION_REQUEST_CODE = 666;
    private static final int PERMISSION_ALL = 1212;
    public static int attemptCount;
    public View rootView;
    public RelativeLayout simSelectionLayout;
    public RelativeLayout smsLayout;
    public RadioGroup simRadioGroup;
    public RadioButton simOneButton;
    public RadioButton simTwoButton;
    public ProgressBar progressBar;
    public DeviceRefreshHandler timeoutHandler;
    public Map<String, DeviceHeaderModel> deviceHeaderModels;
    public Toolbar toolbar;
    public Button continueButton;
    public TextView carrierNameView;
    public TextView mobileNumberView;
    public TextView stepLabel;
    public TextView stepDescription;
    public TextView ccnView;
    public LinearLayout ccnLayout;
    public LocationProvider smsHelper;
    public RefreshViewModel deviceViewModel;
    public AccountViewModel registrationViewModel;
    public Button retryButton;
    public CountDownTimer timer;
    public SparseArray<SimData> simInfoList;
    public int selectedSimIndex = -1;
    public String[] permissions = {Manifest.permission.READ_PHONE_STATE};
    public LottieAnimationView notificationAnimation;
    public String primaryNumber;
    public String secondaryNumber;
    public String carrierName;
    public Activity activity;
    public int progressValue = 0;
    public boolean sendToPrimary = true;
    public String[] smsParts;
    public RxSubscription disposable;
    public long lastSmsTime = 0L;

    public BroadcastReceiver smsRetrievedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get SMS message contents
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        handleReceivedSms(message);

                        break;
                    case CommonStatusCodes.TIMEOUT:
                        cancelTimers();
                        showErrorDialog(14);
                        break;
                }
            }
        }
    };

    public BroadcastReceiver smsSentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterSmsSentReceiver();
            Logger.debug(TAG, "mSmsReceiver " + getResultCode());
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    nextAttemptCount();
                    SurePreferences.getInstance().setSendSmsAttempts(attemptCount);
                    Toast.makeText(context, "SMS sent successfully", Toast.LENGTH_SHORT).show();
                    registerSmsRetrievedReceiver();
                    recheckDeviceRegistration(TabletVerificationFragment.this);
                    break;

                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    showErrorDialog(15);
                    break;

                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    showErrorDialog(15);
                    break;

                case SmsManager.RESULT_ERROR_NULL_PDU:
                    showErrorDialog(15);
                    break;

                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    showErrorDialog(2);
                    break;

                default:
                    Logger.error(TAG, "default");
                    showErrorDialog(15);
                    break;
            }
        }
    };

    public BroadcastReceiver deliveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "DeliveryReceiver " + getResultCode());
            unregisterDeliveryReceiver();
            if (getResultCode() == Activity.RESULT_OK) {
                ((SureInfoActivity) getActivityOf(TabletVerificationFragment.this)).refreshScreen();
            }

        }
    };

    public static TabletVerificationFragment newInstance() {
        return new TabletVerificationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SureInfoActivity) {
            activity = (SureInfoActivity) context;
        } else if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeoutHandler = new DeviceRefreshHandler(TabletVerificationFragment.this);
        deviceViewModel = ViewModelProviders.of(TabletVerificationFragment.this, new ViewModelFactory()).get(RefreshViewModel.class);
        smsHelper = LocationProvider.getInstance(activity);
        registrationViewModel = ViewModelProviders.of(TabletVerificationFragment.this, new ViewModelFactory()).get(AccountViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tablet_registration, container, false);
        toolbar = rootView.findViewById(R.id.toolbar_main);
        toolbar.setVisibility(View.GONE);


        simSelectionLayout = rootView.findViewById(R.id.sim_selection_layout_id);
        smsLayout = rootView.findViewById(R.id.tablet_sms_layout_id);
        simRadioGroup = rootView.findViewById(R.id.sim_selection_layout);
        simOneButton = rootView.findViewById(R.id.rb_sim_one);
        simTwoButton = rootView.findViewById(R.id.rb_sim_two);
        continueButton = rootView.findViewById(R.id.btn_continue);
        progressBar = rootView.findViewById(R.id.simVerifyProgress);
        retryButton = rootView.findViewById(R.id.retryButton);
        carrierNameView = rootView.findViewById(R.id.carrier_name);
        mobileNumberView = rootView.findViewById(R.id.mobile_number);
        stepLabel = rootView.findViewById(R.id.tvRegStepLabel);
        stepDescription = rootView.findViewById(R.id.tvRegStepDesc);
        ccnView = rootView.findViewById(R.id.ccn_view);
        ccnLayout = rootView.findViewById(R.id.ccn_layout);
        notificationAnimation = rootView.findViewById(R.id.notificationAnim);

        notificationAnimation.addAnimatorUpdateListener(animation -> onAnimationUpdate(animation));
        registrationViewModel = ViewModelProviders.of(TabletVerificationFragment.this, new ViewModelFactory()).get(AccountViewModel.class);
        primaryNumber = SurePreferences.getInstance().getMoNumber();
        secondaryNumber = SurePreferences.getInstance().getVmnNumber();
        String ccnNumber = SurePreferences.getInstance().getCustomerCareNumber();
        if (ccnNumber != null && ccnNumber.trim().length() > 2) {
            ccnView.setText(ccnNumber);
        }
        bindListeners();

        if (!PermissionHelper.hasPhoneStatePermission(activity)) {
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_ALL);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error(TAG, "ON destroy");
        if (disposable != null) {
            disposable.dispose();
        }
        cancelTimers();
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MESSAGE_RECEIVER);
        }
    }

    @Override
    public void onPause() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ALL && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            loadSimInfo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadSimInfo();
    }

    private SparseArray loadSimList() {

        SparseArray<SimData> simDataList = SamsungSureUtils.getSimDataList();
        simInfoList = simDataList;
        return simDataList;
    }


    public final void loadSimInfo() {
        disposable = RxObservable.fromCallable(() -> loadSimList())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler
                        .mainThread())
                .subscribe(simData -> {
                    populateSimOptions(simData);
                });
    }

    private void populateSimOptions(SparseArray sparseArrayObj) {
        if (simInfoList != null && simInfoList.size() > 0) {

            if (simInfoList.get(0) != null) {
                carrierName = simInfoList.get(0).getCarrierName();
                simOneButton.setText(getString(R.string.sim_selection_sim_one, simInfoList.get(0).getCarrierName()));
                simOneButton.setClickable(true);
                simOneButton.setEnabled(true);
            } else {
                simOneButton.setClickable(false);
                simOneButton.setEnabled(false);
                simOneButton.setText(getString(R.string.sim_selection_sim_one, getString(R.string.sim_not_found)));
            }

            if (simInfoList.get(1) != null) {
                carrierName = simInfoList.get(1).getCarrierName();
                simTwoButton.setText(getString(R.string.sim_selection_sim_two, simInfoList.get(1).getCarrierName()));
                simTwoButton.setClickable(true);
                simTwoButton.setEnabled(true);
            } else {
                simTwoButton.setClickable(false);
                simTwoButton.setEnabled(false);
                simTwoButton.setText(getString(R.string.sim_selection_sim_two, getString(R.string.sim_not_found)));
            }

        } else {
            simOneButton.setText(getString(R.string.sim_one, getString(R.string.sim_not_found)));
            simTwoButton.setText(getString(R.string.sim_two, getString(R.string.sim_not_found)));
            simOneButton.setEnabled(false);
            simTwoButton.setEnabled(false);
            ((SureInfoActivity)activity).showErrorDialog(new ErrorInfo(getString(R.string.SIM_NOT_FOUND)), true);
        }
    }

    public final void checkRegistrationState() {
        primaryNumber = SurePreferences.getInstance().getMoNumber();
        secondaryNumber = SurePreferences.getInstance().getVmnNumber();
        if (primaryNumber == null || primaryNumber.length() < 2 || secondaryNumber == null || secondaryNumber.length() < 2) {
            ((SureInfoActivity)activity).loadConfig("0");
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            return;
        }
        String uniqueString = SurePreferences.getInstance().getUuid();
        if (!TextUtils.isEmpty(uniqueString)) {
            requestRegistration();
        } else {
            attemptCount = SurePreferences.getInstance().getSendSmsAttempts();
            if (attemptCount < 2) {
                sendRegistrationSms();
            } else if (attemptCount <= 10) {
                showErrorDialog(5);
            } else {
                resetUi();
                showErrorDialog(4);
            }

        }
    }

    public final void bindListeners() {
        simRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onSimSelected(radioGroup, checkedId));
        retryButton.setOnClickListener(retryButtonView -> onRetryClicked(retryButtonView));
        continueButton.setOnClickListener(continueButtonView -> onContinueClicked(continueButtonView));
        ccnLayout.setOnClickListener(ccnLayoutView -> onCcnClicked(ccnLayoutView));
    }

    private void onSimSelected(RadioGroup view, int selectedId) {
        Logger.debug(TAG, "onCheckedChanged: ");
        if (selectedId == R.id.rb_sim_one) {
            if (simInfoList != null && simInfoList.get(0) != null) {
                selectedSimIndex = 0;
                if (!TextUtils.isEmpty(simInfoList.get(0).getMobileNumber())) {
                    mobileNumberView.setText(getString(R.string.phone_number, simInfoList.get(0).getMobileNumber()));
                }
            } else {
                selectedSimIndex = -1;
            }

        } else if (selectedId == R.id.rb_sim_two) {
            if (simInfoList != null && simInfoList.get(1) != null) {
                selectedSimIndex = 1;
                if (!TextUtils.isEmpty(simInfoList.get(1).getMobileNumber())) {
                    mobileNumberView.setText(getString(R.string.phone_number, simInfoList.get(1).getMobileNumber()));
                }
            } else {
                selectedSimIndex = -1;
            }
        }
    }

    private void onRetryClicked(View view) {
        retryButton.setEnabled(false);
        stepDescription.setText(R.string.sim_verification_desc);
        notificationAnimation.setVisibility(View.VISIBLE);
        checkRegistrationState();
    }

    private void onContinueClicked(View view) {
        if (simInfoList == null || simInfoList.size() == 0) {
            Toast.makeText(activity, getString(R.string.no_sim_card_detected), Toast.LENGTH_SHORT).show();
        } else {
            if (selectedSimIndex == -1) {
                Toast.makeText(activity, "Please select the SIM to continue", Toast.LENGTH_SHORT).show();
            } else {
                retryButton.setVisibility(View.GONE);
                simSelectionLayout.setVisibility(View.GONE);
                smsLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                String name = simInfoList.get(selectedSimIndex).getCarrierName();
                name = TextUtils.isEmpty(name) ? getString(R.string.pdf_error) : Character.toString(name.charAt(0)).toUpperCase() + name.substring(1);
                carrierNameView.setText(String.format(Locale.getDefault(), "SIM : %S", name));
                checkRegistrationState();
            }
        }
    }

    private void onCcnClicked(View view) {
        LicenseManager.getInstance(activity).callSupport();
    }


    public final void handleReceivedSms(String message) {
        Logger.debug(TAG, "handleReceivedMsg");
        smsParts = message.split(" ");
        Logger.debug(TAG, "Verify otp");

        if (message.contains(activity.getString(R.string.failed))) {
            cancelTimers();
            if (message.contains(activity.getString(R.string.o2o_sim_error_has_existing_loan))) {
                showErrorDialog(16);
            } else {
                showErrorDialog(14);
            }
        } else if (smsParts != null && smsParts.length > 11 && !TextUtils.isEmpty(smsParts[11]) && smsParts[11].length() == 22 && smsParts[11].startsWith("OO")) {
            String uniqueId = smsParts[11].substring(2);
            SurePreferences.getInstance().setNewUserUniqueId(uniqueId);
            //Sim id setting
            loadSubscriptionInfo();
            openNewUserActivity();

        } else if (smsParts != null && smsParts.length > 11) {// getting device key
            String key = smsParts[11];
            if (TextUtils.isEmpty(key.trim())) {
                cancelTimers();
                showErrorDialog(14);
            } else if (!SurePreferences.getInstance().getDeviceKey().contentEquals(key.trim())) {
                SurePreferences.getInstance().setDeviceKey(key.trim());

                requestConfig("0");
            }
        } else {
            cancelTimers();
            showErrorDialog(14);
        }
    }

    public void requestConfig(String ruleId) {
        Logger.debug(TAG, "Calling config");
        int mobileStatus = SamsungSureUtils.checkNetworkState();
        if (mobileStatus < 0) {
            return;
        }
        if (smsHelper != null) {
            smsHelper.requestLocationUpdates(50.0F);
        }
        ConfigState resource = deviceViewModel.getConfig().getValue();
        if (resource == null || resource.getStatus() != Resource.Status.IN_PROGRESS) {
            deviceViewModel.fetchConfig(ruleId);
        }
        if (!deviceViewModel.getConfig().hasObservers()) {
            deviceViewModel.getConfig().observe(this, state -> {
                handleConfigResult(state);
            });
        }


    }

    private void handleConfigResult(ConfigState state) {
        switch (state.getStatus()) {
            case SUCCESS:
                if (smsHelper != null) {
                    smsHelper.removeLocationUpdates();
                }
                //continue with Registration call;
                requestRegistration();

                break;
            case ERROR:
                Logger.error(TAG, "getConfig Error");
                if (timer == null) {
                    startSmsTimeout();
                }
                break;
        }
    }

    private void handleRegistrationResult(LoanResult state) {

        switch (state.getStatus()) {
            case SUCCESS:
                if (SurePreferences.getInstance().getLoanRegInfo() == null) {
                    UserHeaderModel loanModel = state.getUserHeader();
                    UserModel userModel = loanModel.userModel();
                    List<Loans> loanList = userModel.loans();

                    if (loanList != null && loanList.size() > 0) {
                        for (int i = 0; i < loanList.size(); i++) {
                            if (loanList.get(i).primary()) {
                                deviceHeaderModels = SurePreferences.getInstance().getUserLoans();
                                DeviceHeaderModel selectedLoan = deviceHeaderModels.get(String.valueOf(loanList.get(i).id()));
                                if (selectedLoan != null) {
                                    SurePreferences.getInstance().saveLoanInfo(selectedLoan);
                                }
                                break;
                            }
                        }
                    }
                }


                cancelTimers();
                updateDeviceInfo(SurePreferences.getInstance().getUserRegInfo());
                break;
            case ERROR:
                Logger.error(TAG, "Registration error");
                if (timer == null) {
                    startSmsTimeout();
                }
                break;
        }
    }

    private void onRegistrationFailed(Exception e) {
        Logger.debug(TAG, "SMSReceiver failed");
        startSmsTimeout();
    }


    private void handleDeviceUpdate(DeviceLoanState state) {
        switch (state.getStatus()) {
            case SUCCESS:
                SurePreferences.getInstance().saveLoanInfo(state.getDeviceHeader());
                DeviceHeaderModel headerModel = SamsungSureUtils.findPromoterCodeModel(deviceHeaderModels);
                if (headerModel != null) {
                    ((SureInfoActivity) activity).showPromoterCode(headerModel.deviceResponse().promoterCode(), headerModel.deviceResponse().loanid());
                } else {
                    ((SureInfoActivity) activity).refreshScreen();
                }
                break;

            case ERROR:
                Logger.error(TAG, "Update device info is failed");
                if (state.getError() != null) {
                    Logger.error(TAG, "Update device error " + state.getError().getMessage());
                }
                ((SureInfoActivity) activity).refreshScreen();
                break;


        }
    }

    public final synchronized void sendRegistrationSms() {
        if (!PermissionHelper.getInstance().requestPermission(activity, SEND_SMS_PERMISSION_REQUEST_CODE)) {
            retryButton.setEnabled(true);
            return;
        }
        String uniqueCode = SmsTokenGenerator.generateToken();
        SurePreferences.getInstance().setSecondary(uniqueCode);

        //Adding a sequence to have 2 numbers for sending the sms
        String smsText = SamsungSureUtils.getAppName() + " REG " + SurePreferences.getInstance().getSecondary();
        sendToPrimary = SurePreferences.getInstance().isVmnToggle();
        SurePreferences.getInstance().setVmnToggle(!sendToPrimary);
        if (sendToPrimary) {
            sendSms(primaryNumber, smsText);
        } else {
            sendSms(secondaryNumber, smsText);
        }

    }

    public void sendSms(String phoneNumber, String message) {
        try {
            progressValue = 13;
            progressBar.setProgress(13);
            progressBar.setIndeterminate(false);
            retryButton.setVisibility(View.GONE);
            retryButton.setEnabled(true);
            stepLabel.setVisibility(View.VISIBLE);
            stepDescription.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            timeoutHandler.sendEmptyMessageDelayed(MESSAGE_RECEIVE_TIMEOUT, 300000L);
            timeoutHandler.sendEmptyMessageDelayed(PROGRESS_BAR_UPDATE, 10000L);
            lastSmsTime = System.currentTimeMillis();
            registerSmsSentReceiver();
            int subscription = simInfoList.get(selectedSimIndex).getSubscriptionId();
            SurePreferences.getInstance().setSlot(selectedSimIndex);
            SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(subscription);
            PendingIntent sentPI = null;
            PendingIntent deliveredPI = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                sentPI = PendingIntent.getBroadcast(activity, 0, new Intent(SMS_SENT_ACTION), PendingIntent.FLAG_IMMUTABLE);
                deliveredPI = PendingIntent.getBroadcast(activity, 0, new Intent(SMS_DELIVERED_ACTION), PendingIntent.FLAG_IMMUTABLE);
            } else {
                sentPI = PendingIntent.getBroadcast(activity, 0, new Intent(SMS_SENT_ACTION), 0);
                deliveredPI = PendingIntent.getBroadcast(activity, 0, new Intent(SMS_DELIVERED_ACTION), 0);
            }
            smsManager.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
        } catch (Exception ex) {
            Logger.error(TAG, "SendMessage " + ex.getMessage());
        }
    }


    public final void startSmsTimeout() {
        timer = new CountDownTimer(300000L, 10000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.debug(TAG, "startSMSReceiverCountDownTimer onTick ");
                readRecentSms(getActivityOf(TabletVerificationFragment.this));
            }

            @Override
            public void onFinish() {
                Logger.error(TAG, "startSMSReceiverCountDownTimer onFinish ");
            }
        }.start();

    }

    public final void checkDeviceRegistration() {
        SmsRetrieverClient client = SmsRetriever.getClient(activity);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {
            onRegistrationStarted(aVoid);
        });
        task.addOnFailureListener(e -> {
            onRegistrationFailed(e);
        });

    }

    public static void onRegistrationStarted(Void successAlertVoid) {
        Logger.debug(TAG, "SMSReceiver Started");
    }

    public final void readRecentSms(Context context) {
        Logger.debug(TAG, "readRecentSMSs ");
        ContentResolver cr = context.getContentResolver();
        if (cr != null) {
            Cursor c = cr.query(Telephony.Sms.Inbox.CONTENT_URI, null, null, null, "date" + " desc limit 10");
            if (c != null && c.getCount() > 0) {
                String smsUniqueCode = SurePreferences.getInstance().getRegistrationSmsCode();
                int index = 0;
                while (c.moveToNext()) {
                    index = index + 1;
                    long received_time = c.getLong(c.getColumnIndexOrThrow("date"));

                    String text_body = c.getString(c.getColumnIndexOrThrow("body"));

                    if (received_time <= lastSmsTime) {
                        Logger.debug(TAG, "readRecentSMSs, SMS not received in this attempt");
                        break;
                    }

                    if (text_body.contains(smsUniqueCode)) {
                        Logger.debug(TAG, "readRecentSMSs, SMS received");

                        lastSmsTime = received_time;
                        Message message = new Message();
                        message.what = MESSAGE_RECEIVER;
                        message.obj = text_body;
                        timeoutHandler.sendMessageDelayed(message, index * 5000L);
                    }


                }

                Logger.debug(TAG, "latest SMS received time " + lastSmsTime);

                c.close();

            } else {
                Logger.error(TAG, "readRecentSMSs, cursor is null or empty");
            }

        }
    }

    public void requestRegistration() {
        Logger.debug(TAG, "Calling register");
        LoanResult state = registrationViewModel.getUser().getValue();


        if (state == null || state.getStatus() != Resource.Status.IN_PROGRESS) {
            registrationViewModel.fetchUserDetails("Mobile");
        }
        if (!registrationViewModel.getUser().hasObservers()) {
            registrationViewModel.getUser().observe(this, userHeaderModel -> {
                handleRegistrationResult(userHeaderModel);
            });
        }
    }

    public final void updateDeviceInfo(UserHeaderModel userHeaderModel) {
        Logger.debug(TAG, "updateDevice");
        if (userHeaderModel == null || userHeaderModel.userModel() == null) {
            return;
        }
        UserModel userModel = userHeaderModel.userModel();
        String primaryLoanId = "";
        if (userModel.loans() != null) {

            for (int i = 0; i < userModel.loans().size(); i++) {
                if (userModel.loans().get(i).primary()) {
                    primaryLoanId = String.valueOf(userModel.loans().get(i).id());
                    break;
                }
            }
        }
        DeviceLoanState state = registrationViewModel.getLoanDetails().getValue();

        if (state == null || state.getStatus() != Resource.Status.IN_PROGRESS) {
            registrationViewModel.refreshLoanDetails(primaryLoanId, "30000");
        }
        if (!registrationViewModel.getLoanDetails().hasObservers()) {
            registrationViewModel.getLoanDetails().observe(this, deviceLoanState ->
                    handleDeviceUpdate(deviceLoanState)
            );
        }
    }

    public final void loadSubscriptionInfo() {
        SurePreferences utils = SurePreferences.getInstance();
        int simSlot = utils.getSlot();
        List<SubscriptionInfo> subscriptionInfoList = null;
        try {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(activity);
            subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        } catch (SecurityException exception) {
            Logger.warn(TAG, "getSimStatus  permissionCheck" + exception);
        }
        StringBuilder simIds = new StringBuilder();
        if (subscriptionInfoList != null) {
            for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                if (simSlot == subscriptionInfo.getSimSlotIndex()) {
                    simIds.append(subscriptionInfo.getSubscriptionId());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        simIds.append("-");
                        simIds.append(subscriptionInfo.getMccString());
                        simIds.append("-");
                        simIds.append(subscriptionInfo.getMncString());
                    }
                    utils.setNewUserSimId(simIds.toString());
                    break;

                }
            }
        }
    }

    public final void openNewUserActivity() {
        activity.startActivity(new Intent(activity, NewUserActivity.class));
        activity.finish();
    }

    public void registerSmsRetrievedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Only senders holding the SMS Retriever SEND permission can deliver to this receiver.
        activity.registerReceiver(smsRetrievedReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    public void unregisterSmsSentReceiver() {
        activity.unregisterReceiver(smsSentReceiver);
    }

    public void unregisterDeliveryReceiver() {
        activity.unregisterReceiver(deliveryReceiver);
    }

    public void cancelTimers() {
        if (timer != null) {
            timer.cancel();
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(PROGRESS_BAR_UPDATE);
            timeoutHandler.removeMessages(MESSAGE_RECEIVE_TIMEOUT);
        }
    }

    public void registerSmsSentReceiver() {
        IntentFilter sentFilter = new IntentFilter();
        sentFilter.addAction(SMS_SENT_ACTION);
        activity.registerReceiver(smsSentReceiver, sentFilter);
    }

    public static class DeviceRefreshHandler extends Handler {
        public final WeakReference<TabletVerificationFragment> fragmentWeakReference;

        public DeviceRefreshHandler(TabletVerificationFragment tabletVerificationFragment) {
            fragmentWeakReference = new WeakReference<>(tabletVerificationFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.error(TAG, "Handle Message");
            TabletVerificationFragment tabletVerificationFragment = fragmentWeakReference.get();
            if (tabletVerificationFragment != null) {
                switch (msg.what) {
                    case MESSAGE_RECEIVE_TIMEOUT:
                        getProgressBar(tabletVerificationFragment).setProgress(100);
                        tabletVerificationFragment.cancelTimers();
                        showErrorDialogFor(tabletVerificationFragment, 14);
                        break;
                    case PROGRESS_BAR_UPDATE:
                        setProgressValue(tabletVerificationFragment, (getProgressValue(tabletVerificationFragment) + 3));
                        getProgressBar(tabletVerificationFragment).setProgress(getProgressValue(tabletVerificationFragment));
                        sendEmptyMessageDelayed(PROGRESS_BAR_UPDATE, 10000L);
                        break;
                    case MESSAGE_RECEIVER:
                        Logger.debug(TAG, "received message " + msg.obj.toString());
                        handleReceivedSmsFor(tabletVerificationFragment, msg.obj.toString());
                        break;
                }
            }
        }
    }

    public static ProgressBar getProgressBar(TabletVerificationFragment tabletVerificationFragment) {
        return tabletVerificationFragment.progressBar;
    }

    public static void showErrorDialogFor(TabletVerificationFragment tabletVerificationFragment, int i) {
        tabletVerificationFragment.showErrorDialog(i);
    }

    public static int getProgressValue(TabletVerificationFragment tabletVerificationFragment) {
        return tabletVerificationFragment.progressValue;
    }

    public static int setProgressValue(TabletVerificationFragment tabletVerificationFragment, int progressValue1) {
        return tabletVerificationFragment.progressValue = progressValue1;
    }

    public static void handleReceivedSmsFor(TabletVerificationFragment tabletVerificationFragment, String s) {
        tabletVerificationFragment.handleReceivedSms(s);
    }

    public static Activity getActivityOf(TabletVerificationFragment tabletVerificationFragment) {
        return tabletVerificationFragment.activity;
    }

    public final void showErrorDialog(int errorcode) {
        AlertDialog alertDialog = DialogHelper.showRetryAlertDialog(getActivity(), errorcode, new DialogHelper.DialogCallback() {
            @Override
            public void onDismissAction() {
                if (errorcode != 5) {
                    if (errorcode == 4) {
                        LicenseManager.getInstance(getActivityOf(TabletVerificationFragment.this)).callSupport();
                    }
                    resetUi();
                }
            }

            @Override
            public void onCancel() {
                if (errorcode != 3) {
                    resetUi();
                } else {
                    LicenseManager.getInstance(getActivityOf(TabletVerificationFragment.this)).callSupport();
                    resetUi();
                }
            }

            @Override
            public void onConfirmAction() {
                startRegistrationFor(TabletVerificationFragment.this);
            }
        });
        if (errorcode == 14 && alertDialog != null) {
            alertDialog.setMessage(getString(R.string.FAILED_MSG_DESC, carrierName));
        }
    }

    public static void startRegistrationFor(TabletVerificationFragment tabletVerificationFragment) {
        tabletVerificationFragment.sendRegistrationSms();
    }

    public void resetUi() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(PROGRESS_BAR_UPDATE);
            timeoutHandler.removeMessages(MESSAGE_RECEIVE_TIMEOUT);
        }

        simSelectionLayout.setVisibility(View.VISIBLE);
        smsLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setEnabled(true);
        stepLabel.setVisibility(View.GONE);
        stepDescription.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public static void readRecentSmsFor(TabletVerificationFragment tabletVerificationFragment, Context activity) {
        tabletVerificationFragment.readRecentSms(activity);
    }

    public static int nextAttemptCount() {
        return attemptCount++;
    }

    public static int getAttemptCount() {
        return attemptCount;
    }

    public static void recheckDeviceRegistration(TabletVerificationFragment tabletVerificationFragment) {
        tabletVerificationFragment.checkDeviceRegistration();
    }

    public static void onAnimationUpdate(ValueAnimator animation) {

    }


}
