/*
 * Runs the screen that registers a SIM and phone number, then proves the number by sending an SMS
 * from the chosen SIM. The user picks either the "SLFY" or the "MOBILE" registration type on the
 * selection card. They then pick slot 0 or 1 and enter a 10-digit number, and a view-model request
 * registers it. A successful request leads to sendOtpSms, whose sent-broadcast receiver starts a
 * 5-minute verification timer and queues a single 60-second poll through RegistrationHandler.
 * Polling and the timer's end both query the server by type, through loan details or user status;
 * a verified answer starts a countdown sized from the scheduler's remaining job time. Progress
 * survives restarts through SurePreferences (type, step, slot, "iccId number" pending SIM, last
 * request time) and three in-memory flags.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.SimData;
import com.samsung.android.samsungsure.presentation.view.Activity.DialogActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class SimRegistrationFragment2 extends Fragment {
    /**
     * Log tag shared by the fragment and the static RegistrationHandler.
     */
    private static String TAG = "QNewSimDetectedFragment";
    /**
     * Carries the delayed message 1 queued by updateRegistrationStatus; onDestroy removes it.
     */
    private RegistrationHandler handler;
    /**
     * This card and mobileSelectionCard are always switched together, so only one of them is
     * visible at a time.
     */
    private CardView registrationCard;
    private CardView mobileSelectionCard;
    private Button primaryNoRegisterButton;
    private Button alternateNoRegisterButton;
    private TextView alternatePhoneLabel;
    private TextView alternatePhoneDesc;
    private TextView headingText;
    private TextView descriptionText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shows the request code as a toast, then hands the result to the base class unchanged.
        Toast.makeText(activity, "request code " + requestCode, Toast.LENGTH_SHORT).show();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static nested class holding only a WeakReference, so a queued delayed message does not keep
     * a destroyed fragment reachable. Message 1 is the only one handled; it triggers one server
     * poll.
     */
    private static class RegistrationHandler extends Handler {
        private final WeakReference<SimRegistrationFragment2> fragmentRef;
        public RegistrationHandler(SimRegistrationFragment2 fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            Logger.error(TAG, "Handle Message");
            SimRegistrationFragment2 fragment = fragmentRef.get();
            // If the fragment has already been collected, the message is dropped silently.
            if (fragment != null) {
                if (msg.what == 1) {
                    Logger.error(TAG, "calling in handler " + SurePreferences.getInstance().getSimRegType());
                    // The "MOBILE" type polls user status; every other type, including the "SLFY"
                    // set by the primary button, polls loan details.
                    if ("MOBILE".equalsIgnoreCase(SurePreferences.getInstance().getSimRegType())) {
                        fragment.refreshSimState();
                    }
                    else {
                        fragment.fetchLoanDetails();
                    }
                }
            }
        }
    }

    private TextView otpHeadingText;
    private ImageView simLogo;
    private TextView otpText;
    private ProgressBar progressBar;
    private Button verificationButton;
    private EditText mobileInput;
    private TextView carrierNameText;
    private TextView statusText;
    private TextView callCustomerCareText;
    /**
     * Keyed by slot index, read with keys 0 and 1. It stays null until loadSimData has run on the
     * IO thread after onResume.
     */
    SparseArray<SimData> simDataMap;
    private RadioGroup simSelectionGroup;
    private RadioButton simOneButton;
    private RadioButton simTwoButton;
    private Button cancelButton;

    private AccountViewModel simViewModel;
    private String loanId;
    private String simNumber;
    private RxSubscription disposable;
    /**
     * True while a registration request or the 5-minute verification wait is running. While it is
     * set, poll results that are not yet verified are ignored instead of showing the failure
     * screen.
     */
    private boolean isRegistrationProgress = false;
    /**
     * True from sendOtpSms until the sent broadcast arrives or a timeout or reset happens. Every
     * caller of sendOtpSms checks it, so only one SMS is in flight.
     */
    private boolean isSmsProgress = false;
    /**
     * Set once the 60-second poll has been queued, so a second successful send does not queue
     * another. Cleared when a poll result is handled, on failure, and on reset.
     */
    private boolean isGetLoanDetailsTimedout = false;
    private boolean isOtpRequired;
    /**
     * -1 means no usable SIM is chosen; onRegisterClick refuses to proceed while it is -1.
     */
    private int selectedSimSlot = -1;
    private Activity activity = null;
    /**
     * progressTimer counts down the scheduler's remaining time; verificationTimer lasts 5 minutes;
     * smsTimer lasts 3 minutes and waits for the sent broadcast.
     */
    CountDownTimer progressTimer, verificationTimer, smsTimer;
    /**
     * Verification progress-bar value: set to 5 on a successful send, then raised by 3 on each
     * 10-second tick.
     */
    private int progress = 0;
    private String minsLeftText;
    private String secondsLeftText;
    private String hoursLeftText;
    private String minutesLeftText;
    /**
     * Chooses which of the two stored destination numbers the next SMS uses. It is flipped in
     * preferences on every send.
     */
    private boolean isSimOne = true;
    /**
     * Used as the lifecycle owner when observing the SIM-update result.
     */
    private SimRegistrationFragment2 self;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.info(TAG, "onAttach.");
        // activity is assigned only for a MainActivity host. Many methods cast it to MainActivity
        // or use it as the Context, so they depend on this host.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    /**
     * Runs on the IO scheduler from onResume. It stores the map in the field and returns the same
     * object to the subscriber.
     */
    private SparseArray loadSimData() {
        simDataMap = SamsungSureUtils.getSimDataList();
        return simDataMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        // loanId comes from the "loanId" argument. It stays null without arguments and is passed
        // unchanged to every view-model call.
        if (getArguments() != null) {
            loanId = getArguments().getString("loanId");
        }
        // The view model is scoped to this fragment, so its live results outlive only the
        // fragment, not the activity.
        simViewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class);
        handler = new RegistrationHandler(this);
        // The time-suffix strings are loaded once here and reused by formatTimerText on every
        // tick.
        hoursLeftText = getString(R.string.hleft);
        minutesLeftText = getString(R.string.mleft);
        minsLeftText = getString(R.string.minsleft);
        secondsLeftText = getString(R.string.secsleft);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_registration, container, false);
        otpHeadingText = (TextView) view.findViewById(R.id.otp_text_heading);
        simLogo = (ImageView) view.findViewById(R.id.sim_logo);
        otpText = (TextView) view.findViewById(R.id.otp_text);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_new_sim_reg);
        verificationButton = (Button) view.findViewById(R.id.btn_sim_reg_verification);
        mobileInput = (EditText) view.findViewById(R.id.et_mobile);
        carrierNameText = (TextView) view.findViewById(R.id.tv_carrier_name);
        statusText = (TextView) view.findViewById(R.id.tv_new_status_reg);
        callCustomerCareText = (TextView) view.findViewById(R.id.tv_call_customer_care);
        simSelectionGroup = (RadioGroup) view.findViewById(R.id.sim_selection_layout);
        simOneButton = (RadioButton) view.findViewById(R.id.rb_sim_one);
        simTwoButton = (RadioButton) view.findViewById(R.id.rb_sim_two);
        cancelButton = (Button) view.findViewById(R.id.btnCancelReg);
        registrationCard = (CardView) view.findViewById(R.id.card_view);
        mobileSelectionCard = (CardView) view.findViewById(R.id.mobile_selection_layout_id);
        primaryNoRegisterButton = (Button) view.findViewById(R.id.btn_primary_no_register);
        alternateNoRegisterButton = (Button) view.findViewById(R.id.btn_alternate_no_register);
        alternatePhoneLabel = (TextView) view.findViewById(R.id.alternate_phone_no_label);
        alternatePhoneDesc = (TextView) view.findViewById(R.id.alternate_phone_no_desc);
        headingText = (TextView) view.findViewById(R.id.heading);
        descriptionText = (TextView) view.findViewById(R.id.description);
        // When the scheduler has no pending job with id 4, a stored TIMER_STARTED step is stale
        // and moves to TIMER_DONE. The OTP flag is then taken from the host's device model; with a
        // job pending, both are left untouched.
        if (!AlarmScheduler.hasPendingJob(activity, 4)) {
            if (SurePreferences.getInstance().getSimRegState() == RegistrationStep.TIMER_STARTED.getValue()) {
                SurePreferences.getInstance().setSimRegState(RegistrationStep.TIMER_DONE.getValue());
            }
            isOtpRequired = ((MainActivity) activity).getDeviceModel().deviceResponse().otpRequired();
        } else {
            Logger.debug(TAG, "SIM registartion is in progress");
        }
        // Every click and the SIM radio group are routed to private handlers below.
        primaryNoRegisterButton.setOnClickListener(view1 -> onPrimaryNoRegisterClick(view1));
        alternateNoRegisterButton.setOnClickListener(view1 -> onAlternateNoRegisterClick(view1));
        cancelButton.setOnClickListener(view1 -> onCancelClick(view1));
        verificationButton.setOnClickListener(view1 -> onRegisterClick(view1));
        callCustomerCareText.setOnClickListener(view1 -> onCallCareClick(view1));
        simSelectionGroup.setOnCheckedChangeListener((group, checkedId) -> onSimSelected(group, checkedId));
        return view;
    }

    @Override
    public void onDestroy() {
        // Only message 1 is ever posted, so removing it stops a poll from reaching a destroyed
        // fragment.
        Handler registrationHandler = handler;
        if (registrationHandler != null) {
            registrationHandler.removeMessages(1);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.debug(TAG, "onPause");
        // Cancels the countdown and disposes the SIM-load subscription started in onResume.
        // onResume can rebuild both, and showConfiguredSim recomputes the time left from the
        // scheduler.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        super.onPause();
    }

    private void onCancelClick(View v) {
        resetForm();
    }

    /**
     * Chooses the "SLFY" type. With the selfie-skip value at 1 the host opens selfie verification;
     * otherwise the registration card replaces the selection card.
     */
    private void onPrimaryNoRegisterClick(View view) {
        SurePreferences.getInstance().setSimRegType("SLFY");
        if(SurePreferences.getInstance().getSelfieSkip() == 1) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).openSelfieVerification();
            }
        }
        else {
            registrationCard.setVisibility(View.VISIBLE);
            mobileSelectionCard.setVisibility(View.GONE);
        }
    }

    private void onAlternateNoRegisterClick(View view) {
        // Chooses the "MOBILE" type, whose verification later goes through the user-status poll
        // rather than loan details.
        SurePreferences.getInstance().setSimRegType("MOBILE");
        registrationCard.setVisibility(View.VISIBLE);
        mobileSelectionCard.setVisibility(View.GONE);
    }

    /**
     * The button is hidden first so repeated taps cannot start two flows; each early-exit branch
     * shows it again. The button label decides the path: REGISTER_SIM starts a new registration,
     * while any other label, such as the retry label set by onSmsTimedOut, resends the SMS for the
     * stored number.
     */
    private void onRegisterClick(View view) {
        hideRegisterButton();
        Logger.debug(TAG, "onClick: reg button");
        if (SamsungSureUtils.checkNetworkState() < 0) {
            ((MainActivity) activity).showErrorWithRetry(new ErrorEvent(), false);
            showRegisterButton();
        } else if ((simDataMap != null && simDataMap.size() == 0) || selectedSimSlot == -1) {
            showRegisterButton();
            Toast.makeText(getActivity(), R.string.SIM_NOT_FOUND, Toast.LENGTH_SHORT).show();
        } else if (verificationButton.getText().toString().equalsIgnoreCase(getString(R.string.REGISTER_SIM))) {
            startRegistration();
        } else {
            mobileInput.setVisibility(View.VISIBLE);
            mobileInput.setEnabled(false);
            cancelButton.setVisibility(View.GONE);
            callCustomerCareText.setVisibility(View.GONE);
            otpText.setText(R.string.STATUS_SIM_REG_MSG);
            // In the resend path the button stays hidden; the sent receiver or the SMS timer later
            // restores it.
            if (!isSmsProgress) {
                sendOtpSms();
            }
        }
    }

    private void onCallCareClick(View v) {
        // The link stays disabled after placing the call until onResume re-enables it.
        LicenseManager.getInstance(activity).callSupport();
        callCustomerCareText.setEnabled(false);
    }

    /**
     * rb_sim_one maps to slot 0 and rb_sim_two to slot 1. A missing SIM sets slot -1, clears the
     * number and shows "not found"; a present SIM enables input and shows its carrier. Either way
     * the status resets to "unregistered".
     */
    private void onSimSelected(RadioGroup group, int checkedId) {
        Logger.debug(TAG, "onCheckedChanged: ");
        if (checkedId == R.id.rb_sim_one) {
            if (simDataMap != null && simDataMap.get(0) != null) {
                mobileInput.setEnabled(true);
                selectedSimSlot = 0;
                carrierNameText.setText(simDataMap.get(0).getCarrierName());
            } else {
                selectedSimSlot = -1;
                carrierNameText.setText(R.string.sim_not_found);
                mobileInput.setText("");
            }
            statusText.setText(R.string.UNREGISTERED_SIM);
        } else if (checkedId == R.id.rb_sim_two) {
            if (simDataMap != null && simDataMap.get(1) != null) {
                mobileInput.setEnabled(true);
                selectedSimSlot = 1;
                carrierNameText.setText(simDataMap.get(1).getCarrierName());
            } else {
                selectedSimSlot = -1;
                carrierNameText.setText(R.string.sim_not_found);
                mobileInput.setText("");
            }
            statusText.setText(R.string.UNREGISTERED_SIM);
        }
    }

    /**
     * Runs only once a pending number is saved and the map has entries, and only if the chosen
     * slot has data. A null carrier name is shown as an empty string.
     */
    private void updateCarrierName(SparseArray sparseArray) {
        if (!TextUtils.isEmpty(simNumber) && simDataMap.size() > 0) {
            if (carrierNameText != null) {
                if (simDataMap.get(selectedSimSlot) != null) {
                    carrierNameText.setText(simDataMap.get(selectedSimSlot).getCarrierName() == null ? "" :
                            simDataMap.get(selectedSimSlot).getCarrierName());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the customer-care link that onCallCareClick disabled.
        if (!callCustomerCareText.isEnabled()) {
            callCustomerCareText.setEnabled(true);
        }
        Logger.error(TAG,"selfie value " +SurePreferences.getInstance().getSelfieSkip());
        // The alternate-number option is hidden when there is a single device loan or the
        // selfie-skip value is 0.
        if(SamsungSureUtils.hasSingleDeviceLoan() || SurePreferences.getInstance().getSelfieSkip() == 0) {
            alternatePhoneLabel.setVisibility(View.GONE);
            alternatePhoneDesc.setVisibility(View.GONE);
            alternateNoRegisterButton.setVisibility(View.GONE);
        }
        //check if selfie done
        int state = SurePreferences.getInstance().getSimRegState();
        Logger.error(TAG,"state " + state);
        // Milliseconds since the stored selfie-verification time; 300000 ms is 5 minutes.
        long selifeVerifiedTime = System.currentTimeMillis() - SurePreferences.getInstance().getSelfieVerified();
        // The registration card stays visible once the step is at least SELFIE_DONE and the selfie
        // is under 5 minutes old, a registration is running, or the timer has started. For
        // example, a SELFIE_DONE step verified 120000 ms ago gives 120000 < 300000, so the card
        // shows. Otherwise the selection card is shown.
        if(state >= RegistrationStep.SELFIE_DONE.getValue() && (selifeVerifiedTime < 300000 || isRegistrationProgress || state == RegistrationStep.TIMER_STARTED.getValue())) {
            registrationCard.setVisibility(View.VISIBLE);
            mobileSelectionCard.setVisibility(View.GONE);
        }
        else{
            registrationCard.setVisibility(View.GONE);
            mobileSelectionCard.setVisibility(View.VISIBLE);
        }
        // Restores the slot saved by requestSimRegistration, so a resumed flow keeps using the
        // same SIM.
        selectedSimSlot = SurePreferences.getInstance().getSlot();
        // SIM data is loaded off the main thread; the screen state and carrier name are updated
        // when it arrives. onPause disposes of this subscription.
        disposable = RxObservable.fromCallable(() -> loadSimData()).subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread()).subscribe(sparse -> {
                    // refreshScreenState runs first because it sets simNumber, which
                    // updateCarrierName needs.
                    refreshScreenState();
                    updateCarrierName(sparse);
                });
    }

    /**
     * Picks one of four views from the saved pending number and the OTP need. For "MOBILE", OTP is
     * needed unless the stored step is exactly OTP_DONE; for other types it comes from the cached
     * loan info.
     */
    private void refreshScreenState() {
        simNumber = getSavedSimNumber();
        if("MOBILE".equalsIgnoreCase(SurePreferences.getInstance().getSimRegType())) {
            isOtpRequired = RegistrationStep.OTP_DONE.getValue() != SurePreferences.getInstance().getSimRegState();
        }
        else{
            isOtpRequired = SurePreferences.getInstance().getLoanRegInfo().deviceResponse().otpRequired();
        }
        int pendingSimSlot = SamsungSureUtils.findPendingSimSlot(SamsungSureUtils.getActiveSubscriptions());
        // No active subscription matches a pending SIM while OTP is still needed, so the form and
        // pending SIM are cleared. simNumber keeps the value read before the reset.
        if (pendingSimSlot == -1 && isOtpRequired) {
            resetForm();
        }
        // No number gives a fresh form. A number without OTP need means verified. A number with
        // OTP need and no running registration gives the retry view. Anything else, a running
        // registration, falls to updateSimViews.
        if (TextUtils.isEmpty(simNumber)) {
            updateSimViews();
        }
        else if (!TextUtils.isEmpty(simNumber) && !isOtpRequired) {
            if(verificationTimer != null) {
                verificationTimer.cancel();
            }
            if(smsTimer != null) {
                smsTimer.cancel();
            }
            showConfiguredSim();
        } else if (!TextUtils.isEmpty(simNumber) && isOtpRequired && !isRegistrationProgress) {
            // With an SMS in flight the screen is left as is for the sent receiver to update.
            if(isSmsProgress)
                return;
            Logger.debug(TAG, "Enable Retry button");
            showRegisterButton();
            progressBar.setVisibility(View.GONE);
            statusText.setText(R.string.SIM_VERIFICATION_FAILED_label);
            cancelButton.setVisibility(View.VISIBLE);
            callCustomerCareText.setVisibility(View.VISIBLE);
            otpText.setText(R.string.STATUS_SIM_REG_MSG);
            otpHeadingText.setText(R.string.NEW_REGISTERED_SIM);
            verificationButton.setText(R.string.SIM_REG_RETRY_VERIFICATION);
            mobileInput.setText(simNumber);
            mobileInput.setEnabled(false);
            simSelectionGroup.setVisibility(View.GONE);
            if(verificationTimer != null) {
                verificationTimer.cancel();
            }
        }
        else {
            updateSimViews();
        }
    }

    /**
     * Returns to the initial form and clears the pending SIM and all three flags. Checking
     * rb_sim_one triggers onSimSelected when the checked button changes, which sets the slot and
     * carrier.
     */
    private void resetForm() {
        SurePreferences.getInstance().setPendingSim("");
        showRegisterButton();
        verificationButton.setText(R.string.REGISTER_SIM);
        callCustomerCareText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        statusText.setText(R.string.UNREGISTERED_SIM);
        simSelectionGroup.setVisibility(View.VISIBLE);
        simSelectionGroup.check(R.id.rb_sim_one);
        simOneButton.setClickable(true);
        simTwoButton.setClickable(true);
        mobileInput.setText("");
        mobileInput.setEnabled(true);
        mobileInput.setFocusableInTouchMode(true);
        otpHeadingText.setText(R.string.NEW_SIM_DETECTED_HEADING);
        otpText.setText(R.string.NEW_SIM_DETECTED_MSG);
        isRegistrationProgress = false;
        isSmsProgress = false;
        isGetLoanDetailsTimedout = false;
    }

    /**
     * In progress mode the form is locked and shows the spinner. Otherwise it becomes a fresh
     * form: no active subscriptions gives the no-SIM texts, otherwise SIM one is preselected if
     * slot 0 has data, else SIM two. A null subscription list leaves the texts unchanged.
     */
    private void updateSimViews() {
        // sim progress
        if (isRegistrationProgress) {
            Logger.debug(TAG, "isRegistrationProgress wait for timeout");
            otpText.setText(R.string.STATUS_SIM_REG_MSG);
            otpHeadingText.setText(R.string.NEW_SIM_DETECTED_HEADING);
            verificationButton.setVisibility(View.GONE);
            statusText.setText(R.string.STATUS_SIM_STS_MSG);
            simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sim_icon_red));
            simSelectionGroup.setVisibility(View.GONE);
            mobileInput.setText(simNumber);
            mobileInput.setEnabled(false);
            callCustomerCareText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        } else {
            List<SubscriptionInfo> list = SamsungSureUtils.getActiveSubscriptions();
            if (list != null) {
                if (list.size() == 0) {
                    otpHeadingText.setText(R.string.SIM_NOT_FOUND);
                    headingText.setText(R.string.SIM_NOT_FOUND);
                    statusText.setText(R.string.NO_SIM);
                    otpText.setText(R.string.NO_SIM_TEXT);
                    descriptionText.setText(R.string.NO_SIM_TEXT);
                } else {
                    otpHeadingText.setText(R.string.NEW_SIM_DETECTED_HEADING);
                    statusText.setText(R.string.UNREGISTERED_SIM);
                    otpText.setText(R.string.NEW_SIM_DETECTED_MSG);
                    if (simDataMap != null && simDataMap.size() > 0) {
                        if(simDataMap.get(0) != null) {
                            simSelectionGroup.check(R.id.rb_sim_one);
                        } else {
                            simSelectionGroup.check(R.id.rb_sim_two);
                        }
                    }
                }
            }
            mobileInput.setText("");
            mobileInput.setEnabled(true);
            showRegisterButton();
            verificationButton.setText(R.string.REGISTER_SIM);
            simSelectionGroup.setVisibility(View.VISIBLE);
            simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sim_icon_red));
        }
    }

    /**
     * Shows the verified state: green icon, read-only number, bar at 5, and then the countdown.
     * The catch covers a slot with no data, such as slot -1, or a null map.
     */
    private void showConfiguredSim() {
        statusText.setVisibility(View.VISIBLE);
        otpHeadingText.setText(R.string.NEW_REGISTERED_SIM);
        otpText.setText(R.string.sim_subtext);
        simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sim_new_registered_green));
        verificationButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        callCustomerCareText.setVisibility(View.GONE);
        Logger.debug(TAG, "configSim: " + simNumber);
        mobileInput.setText(simNumber);
        mobileInput.setFocusable(false);
        simSelectionGroup.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(5);
        try {
            carrierNameText.setText(simDataMap.get(selectedSimSlot).getCarrierName());
        } catch (Exception e) {
            Logger.error(TAG, "configSim empty carrier name ");
        }
        startProgressTimer();
    }

    /**
     * Gets the time left for job id 4. A negative value means it cannot be used. If job 17 is
     * pending, the SIM is saved, that job cancelled and the pending SIM cleared, with no
     * countdown. Otherwise the minimum latency replaces the time left; -1 from it instead cancels
     * job 4 and clears the alarm flag and pending SIM.
     */
    private void startProgressTimer() {
        long timeLeft = AlarmScheduler.getTimeLeft(activity, 4);
        if (timeLeft < 0) {
            if (AlarmScheduler.hasPendingJob(activity, 17)) {
                saveRegisteredSim();
                AlarmScheduler.cancelAlarm(activity, 17);
                SurePreferences.getInstance().setPendingSim("");
                return;
            }
            Toast.makeText(activity, R.string.simtime, Toast.LENGTH_LONG).show();
            long minLatency = AlarmScheduler.getMinLatency(activity, 4);
            if (minLatency == -1L) {
                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 4);
                SurePreferences.getInstance().setSimAlarm(false);
                SurePreferences.getInstance().setPendingSim("");
            } else {
                timeLeft = minLatency;
            }
            Logger.debug(TAG, "Invalid case hence requesting user to register sim again");
        }
        if (progressTimer != null)
            progressTimer.cancel();
        // A negative timeLeft reaches CountDownTimer, which calls onFinish at once, so the bar
        // jumps to 100 and the step becomes TIMER_DONE.
        startProgressCountdown(timeLeft);
    }

    /**
     * The pending-SIM preference holds "iccId number", as written by handleOtpResult; only the
     * second token is returned. For "ABC 9876543210" it returns "9876543210". A value of one
     * character or less, or one that does not split into exactly two tokens, gives "".
     */
    private String getSavedSimNumber() {
        String s = SurePreferences.getInstance().getPendingSim();
        if (s != null && s.length() > 1) {
            String[] arr = s.split(" ");
            if (arr.length == 2) {
                return arr[1];
            }
        }
        return "";
    }

    public void openMainActivity(Context context) {
        // CLEAR_TOP brings an existing MainActivity forward and clears the activities above it;
        // NEW_TASK allows starting from a non-activity context.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Accepts only 10 digits beginning with 6 to 9; the length check runs before the regex.
     * "9876543210" passes; "5876543210" and "+919876543210", which has 13 characters, fail.
     */
    public static boolean isValidMobileNumber(String mobile) {
        if (mobile.length() == 10) {
            return mobile.matches("^[6-9]\\d{9}$");
        }
        return false;
    }

    /**
     * Validates the number, prefixes "91" and enforces a 60-second gap since the last request. It
     * also requires SIM data at the chosen slot and a stored uuid longer than 2 characters. The
     * "MOBILE" type marks progress before its request; the other type relies on the IN_PROGRESS
     * result. Any exception, such as a null map, shows the server-failure text.
     */
    private synchronized void startRegistration() {
        String mobileNo = mobileInput.getText().toString().trim();
        if (!TextUtils.isEmpty(mobileNo) && (isValidMobileNumber(mobileNo))) {
            callCustomerCareText.setVisibility(View.GONE);
            mobileNo = "91" + mobileInput.getText().toString().trim();
            // Math.abs also rejects a stored time in the future. For example, a request at T
            // followed by a click at T+45 s gives 45000, which is not above 60000, so the click is
            // refused with a toast.
            if ((Math.abs(System.currentTimeMillis() - SurePreferences.getInstance().getSmsRetry()) > 60_000L)) {
                try {
                    SimData simData = simDataMap.get(selectedSimSlot);
                    String uuid = SurePreferences.getInstance().getUuid();
                    if (simData != null && uuid != null && uuid.length() > 2) {
                        mobileInput.setVisibility(View.VISIBLE);
                        mobileInput.setEnabled(false);
                        statusText.setText(R.string.simupdate);
                        simOneButton.setClickable(false);
                        simTwoButton.setClickable(false);
                        if ("MOBILE".equalsIgnoreCase(SurePreferences.getInstance().getSimRegType())) {
                            isRegistrationProgress = true;
                            requestMobileRegistration(mobileNo, simData.getIccId(), false);
                        } else {
                            requestSimRegistration(mobileNo, simData.getIccId(), uuid);
                        }
                    } else {
                        Toast.makeText(activity, R.string.SIM_NOT_FOUND, Toast.LENGTH_SHORT).show();
                        showRegisterButton();
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                    statusText.setText(R.string.SERVER_SIM_FAILED);
                    showRegisterButton();
                }
            } else {
                Toast.makeText(SamsungSure.getAppContext(), R.string.SERVER_SIM_FAILED, Toast.LENGTH_SHORT).show();
                showRegisterButton();
            }
        } else {
            Toast.makeText(getActivity(), R.string.validno, Toast.LENGTH_SHORT).show();
            showRegisterButton();
        }
    }

    /**
     * With no network, the failure view is shown unless a registration is running. Otherwise it
     * requests loan details for loanId, in retry mode (10) per the view-model call, and
     * handleDeviceDetails receives the result.
     */
    private synchronized void fetchLoanDetails() {
        Logger.debug(TAG, "getLoanDetails: called");
        if (SamsungSureUtils.checkNetworkState() < 0) {
            Logger.debug(TAG, "Network error");
            if (!isRegistrationProgress) {
                isGetLoanDetailsTimedout = false;
                statusText.setText(R.string.SIM_VERIFICATION_FAILED_label);
                onSmsTimedOut();
            }
        } else {
            if (simViewModel == null) {
                return;
            }
            // Observing is attached on the first call, or after a fetch whenever nothing observes;
            // later calls just fetch again unless a request is already running.
            DeviceLoanState state = simViewModel.getLoanDetailsFor(loanId).getValue();
            // No value yet means nothing has been fetched, so the observer is attached before the
            // first request. A value that is not IN_PROGRESS allows a new fetch; an IN_PROGRESS
            // value starts nothing.
            if (state == null && getActivity() != null) {
                simViewModel.getLoanDetailsFor(loanId)
                        .observe(getActivity(), deviceLoanState -> handleDeviceDetails(deviceLoanState));
                simViewModel.fetchLoanDetails(loanId, false, false, true,10);
            } else if (state != null && state.getStatus() != Resource.Status.IN_PROGRESS) {
                simViewModel.fetchLoanDetails(loanId, false, false, true,10);
            }
            // Re-attaches the observer after the host activity's observers were removed, so
            // results are never dropped. The activity is the lifecycle owner here, unlike the
            // other requests.
            if (getActivity() != null && !simViewModel.getLoanDetailsFor(loanId).hasObservers()) {
                simViewModel.getLoanDetailsFor(loanId)
                        .observe(getActivity(), deviceLoanState -> handleDeviceDetails(deviceLoanState));
            }
        }
    }

    /**
     * Ticks each second against a fixed 30-minute span (1800000 ms). With 900000 ms left, (1800000
     * − 900000) / 1800000 × 100 = 50. Values of 5 or less are skipped so the bar keeps its
     * starting 5; a time left above 30 minutes gives a negative value and is skipped too.
     */
    private void startProgressCountdown(long timeLeft) {
        progressTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progressTime = (int) ((1800000L - millisUntilFinished) / 1800000f * 100.0);
                if (progressTime > 5) {
                    progressBar.setProgress(progressTime);
                }
                formatTimerText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                statusText.setText(R.string.sim_update);
                progressBar.setProgress(100);
                // TIMER_DONE lets onCreateView and onResume treat the flow as finished rather than
                // counting.
                SurePreferences.getInstance().setSimRegState(RegistrationStep.TIMER_DONE.getValue());
            }
        };
        progressTimer.start();
    }

    /**
     * For example, 3725000 ms is 3725 s, which gives 1 hour, (3725 / 60) % 60 = 2 minutes and 5
     * seconds, so the text shows the hours and minutes only. Under an hour it shows minutes and
     * seconds; under a minute, seconds only.
     */
    private void formatTimerText(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds / 60) % 60;
        seconds = seconds % 60;
        // Format the time left
        String timeText;
        if (hours > 0) {
            timeText = String.format(Locale.getDefault(), "%d " + hoursLeftText + " %d " + minsLeftText, hours, minutes);
        } else if (minutes > 0) {
            timeText = String.format(Locale.getDefault(), "%d " + minutesLeftText + " %d " + secondsLeftText, minutes, seconds);
        } else {
            timeText = String.format(Locale.getDefault(), "%d " + secondsLeftText, seconds);
        }
        statusText.setText(timeText);
    }

    private synchronized void requestSimRegistration(String mobileNo, String iccId, String pendingRequestId) {
        // The slot and request time are saved before the request, so the 60-second gap in
        // startRegistration counts from here even if the request fails. pendingRequestId receives
        // the stored uuid.
        SurePreferences.getInstance().setSlot(selectedSimSlot);
        SurePreferences.getInstance().setSmsRetry(System.currentTimeMillis());
        // As in fetchLoanDetails, the observer is added after the request whenever none is
        // attached, and a call made while a request is in progress starts nothing.
        DeviceLoanState deviceLoanState = simViewModel.getSimUpdate().getValue();
        if (deviceLoanState == null || deviceLoanState.getStatus() != Resource.Status.IN_PROGRESS) {
            simViewModel.updateSimWithNumber(loanId, mobileNo, iccId, pendingRequestId);
        }
        if (!simViewModel.getSimUpdate().hasObservers()) {
            // The observer's owner is this fragment; results reach handleRegistrationResult.
            simViewModel.getSimUpdate().observe(self, loanRegResponse -> handleRegistrationResult(loanRegResponse));
        }
    }

    /**
     * Called with sendOtp false from startRegistration. The observer lambda captures the iccId and
     * mobileNo of the call that attached it. Later calls reuse that observer, so handleOtpResult
     * receives those first values.
     */
    private synchronized void requestMobileRegistration(String mobileNo, String iccId, boolean sendOtp) {
        // Same single-observer pattern. The activity check keeps an observer from being attached
        // after the fragment is detached.
        UrlStatusState state = simViewModel.getMobileUpdate().getValue();
        if (state == null && getActivity() != null) {
            simViewModel.getMobileUpdate()
                    .observe(this, urlStatusState -> handleOtpResult(iccId, mobileNo, urlStatusState));
            simViewModel.updateMobileNo(SamsungSureUtils.getUserDidOrGfeId(), loanId, sendOtp, "MOBILE", mobileNo);
        } else if (state != null && state.getStatus() != Resource.Status.IN_PROGRESS) {
            simViewModel.updateMobileNo(SamsungSureUtils.getUserDidOrGfeId(), loanId, sendOtp, "MOBILE", mobileNo);
        }
        if (getActivity() != null && !simViewModel.getMobileUpdate().hasObservers()) {
            simViewModel.getMobileUpdate()
                    .observe(this, urlStatusState -> handleOtpResult(iccId, mobileNo, urlStatusState));
        }
    }

    /**
     * Only SUCCESS and ERROR are handled; IN_PROGRESS and a null state do nothing. A verified loan
     * cancels the verification timer, stores TIMER_STARTED and starts the countdown. An exception,
     * such as missing response data, is only logged.
     */
    private void handleDeviceDetails(DeviceLoanState deviceLoanState) {
        if(deviceLoanState != null) {
            switch (deviceLoanState.getStatus()) {
                case SUCCESS:
                    DeviceHeaderModel deviceLoanResData = deviceLoanState.getData();
                    try {
                        boolean isOtpVerificationRequired = deviceLoanResData.deviceResponse().otpRequired();
                        if (!isOtpVerificationRequired) {
                            isGetLoanDetailsTimedout = false;
                            if (verificationTimer != null) {
                                verificationTimer.cancel();
                            }
                            isOtpRequired = false;
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(5);
                            statusText.setVisibility(View.VISIBLE);
                            otpText.setText(R.string.sim_subtext);
                            simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sim_new_registered_green));
                            simSelectionGroup.setVisibility(View.GONE);
                            SurePreferences.getInstance().setSimRegState(RegistrationStep.TIMER_STARTED.getValue());
                            startProgressTimer();
                        } else {
                            // During the 5-minute wait, the 60-second poll usually finds OTP still
                            // required and is ignored here. When verificationTimer finishes it
                            // clears the flag and polls again, and an unverified answer then shows
                            // the retry view.
                            if (!isRegistrationProgress) {
                                Logger.debug(TAG, "5min time out ");
                                isGetLoanDetailsTimedout = false;
                                statusText.setText(R.string.SIM_VERIFICATION_FAILED_label);
                                onSmsTimedOut();
                                Logger.debug(TAG, " retry timeout : " + isOtpVerificationRequired);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "updateLoanDetails: exception " + e.getMessage());
                    }
                    break;
                case ERROR:
                    Logger.debug(TAG, "updateLoanDetails: error");
                    if (!isRegistrationProgress) {
                        Logger.debug(TAG, "5min time out ");
                        isGetLoanDetailsTimedout = false;
                        statusText.setText(R.string.REGISTRATION_ERROR_TITLE);
                        onSmsTimedOut();
                    }
                    break;
            }
        }
    }

    /**
     * Registers on the host activity for the action used by the sent PendingIntent in sendOtpSms.
     * The receiver unregisters itself on its first broadcast, so each send registers it once.
     */
    public void registerSentReceiver() {
        IntentFilter sentFilter = new IntentFilter();
        sentFilter.addAction("SMS_SENT");
        activity.registerReceiver(smsSentReceiver, sentFilter);
    }

    /**
     * Same as the sent receiver, for the delivery action; the delivery receiver also unregisters
     * on first receipt.
     */
    public void registerDeliveredReceiver() {
        IntentFilter deliveredFilter = new IntentFilter();
        deliveredFilter.addAction("SMS_DELIVERED");
        activity.registerReceiver(smsDeliveredReceiver, deliveredFilter);
    }

    public void unregisterSentReceiver() {
        activity.unregisterReceiver(smsSentReceiver);
    }

    public void unregisterDeliveredReceiver() {
        activity.unregisterReceiver(smsDeliveredReceiver);
    }

    /**
     * Clears isSmsProgress and unregisters itself before handling the result. RESULT_OK moves to
     * the verification wait. Every error code shows the failure view and a retry dialog; radio-off
     * uses dialog id 2, all others 15.
     */
    BroadcastReceiver smsSentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isSmsProgress = false;
            unregisterSentReceiver();
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    Logger.debug(TAG, "Message sent successfully");
                    Toast.makeText(context, R.string.sms_success, Toast.LENGTH_SHORT).show();
                    statusText.setText(R.string.sms_success);
                    updateRegistrationStatus(true, R.string.STATUS_SIM_STS_MSG);
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    Logger.error(TAG, "Generic failure cause: ");
                    updateRegistrationStatus(false, R.string.sms_failure);
                    DialogHelper.showRetryAlertDialog(getActivity(), 15, null);
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    Logger.error(TAG, "Service is currently unavailable: ");
                    updateRegistrationStatus(false, R.string.sms_failure);
                    DialogHelper.showRetryAlertDialog(getActivity(), 15, null);
                    break;
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    Logger.debug(TAG, "No pdu provided: ");
                    updateRegistrationStatus(false, R.string.sms_failure);
                    DialogHelper.showRetryAlertDialog(getActivity(), 15, null);
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    Logger.debug(TAG, "Radio was explicitly turned off: ");
                    updateRegistrationStatus(false, R.string.sms_failure);
                    DialogHelper.showRetryAlertDialog(getActivity(), 2, null);
                    break;
                default:
                    updateRegistrationStatus(false, R.string.sms_failure);
                    DialogHelper.showRetryAlertDialog(getActivity(), 15, null);
                    break;
            }
        }
    };

    /**
     * Delivery reports are only logged; they do not change the flow.
     */
    BroadcastReceiver smsDeliveredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterDeliveredReceiver();
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    Logger.debug(TAG, "Sms delivered");
                    break;
                case Activity.RESULT_CANCELED:
                    Logger.debug(TAG, "SMS not delivered: ");
                    break;
            }
        }
    };

    /**
     * Both receivers are registered before sending so the broadcasts are not missed. The stored
     * toggle is read and its inverse saved, so consecutive sends alternate between the two stored
     * destination numbers. The body is the app name, " ALT " for "MOBILE" or " MOD " otherwise,
     * and the uuid. It is sent through the selected slot's subscription.
     */
    public void sendOtpSms() {
        isSmsProgress = true;
        registerDeliveredReceiver();
        registerSentReceiver();
        isSimOne = SurePreferences.getInstance().isVmnToggle();
        SurePreferences.getInstance().setVmnToggle(!isSimOne);
        String smsToSend;
        String simRegType = "MOBILE".equalsIgnoreCase(SurePreferences.getInstance().getSimRegType()) ? " ALT " : " MOD ";
        smsToSend = SamsungSureUtils.getAppName() + simRegType + SurePreferences.getInstance().getUuid();
        String destinationAddress = isSimOne ? SurePreferences.getInstance().getMoNumber() : SurePreferences.getInstance().getVmnNumber();
        try {
            SmsManager smsManager =
                    SmsManager.getSmsManagerForSubscriptionId(simDataMap.get(selectedSimSlot).getSubscriptionId());
            PendingIntent smsSentIntent;
            PendingIntent smsDeliveredIntent;
            // From Android 12 (S) a PendingIntent must declare mutability, so FLAG_IMMUTABLE is
            // used there; older versions take no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                smsSentIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"),
                        PendingIntent.FLAG_IMMUTABLE);
                smsDeliveredIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_DELIVERED"),
                        PendingIntent.FLAG_IMMUTABLE);
            } else {
                smsSentIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"),
                        0);
                smsDeliveredIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_DELIVERED"),
                        0);
            }

            smsManager.sendTextMessage(destinationAddress, null, smsToSend, smsSentIntent, smsDeliveredIntent);
            statusText.setText(R.string.sending_sms);
            // If no sent broadcast arrives before smsTimer ends, the flow times out;
            // updateRegistrationStatus cancels this timer when one does.
            startSmsTimer();
        } catch (Exception e) {
            // A failure such as missing slot data resets the whole form, which also clears the
            // pending SIM.
            Logger.error(TAG, e.getMessage());
            resetForm();
        }
    }

    private void startSmsTimer() {
        // 180000 ms is 3 minutes; ticks are ignored and only the finish matters.
        smsTimer = new CountDownTimer(180000L, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                statusText.setText(R.string.sms_timeout);
                onSmsTimedOut();
            }
        }.start();
    }

    private void showRegisterButton() {
        verificationButton.setEnabled(true);
        verificationButton.setVisibility(View.VISIBLE);
    }

    private void hideRegisterButton() {
        verificationButton.setEnabled(false);
        verificationButton.setVisibility(View.GONE);
    }

    /**
     * Shared failure view: clears progress and both flags. It relabels the button so the next
     * click resends the SMS rather than registering again, locks the number and cancels the
     * verification wait.
     */
    private void onSmsTimedOut() {
        Logger.info(TAG, "Waiting for sms timed out.");
        progress = 0;
        isRegistrationProgress = false;
        isSmsProgress = false;
        otpText.setText(R.string.OTP_VERIFICATION_FAILED);
        verificationButton.setText(R.string.SIM_REG_RETRY_VERIFICATION);
        showRegisterButton();
        mobileInput.setEnabled(false);
        mobileInput.setFocusable(false);
        progressBar.setVisibility(View.GONE);
        callCustomerCareText.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        if (verificationTimer != null) {
            verificationTimer.cancel();
        }
    }

    /**
     * Runs for 5 minutes with 10-second ticks. There are roughly 30 ticks adding 3 each, so the
     * bar climbs from 5 towards about 95. At the end the step drops to SELFIE_STARTED and the
     * server is polled once more by type.
     */
    private void startVerificationTimer() {
        if(verificationTimer != null) {
            Logger.error(TAG,"Existing verification timer cancelled");
            verificationTimer.cancel();
        }
        Logger.debug(TAG, "setVerificationtimeout: ");
        verificationTimer = new CountDownTimer(300000L, 10000L) {
            @Override
            public void onFinish() {
                isRegistrationProgress = false;
                Logger.debug(TAG, "setVerification finished");
                SurePreferences.getInstance().setSimRegState(RegistrationStep.SELFIE_STARTED.getValue());
                if("MOBILE".equalsIgnoreCase(SurePreferences.getInstance().getSimRegType())) {
                    refreshSimState();
                }
                else{
                    fetchLoanDetails();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                progress = progress + 3;
                progressBar.setProgress(progress);
            }
        }.start();
    }

    /**
     * Cancels the SMS timeout in both cases. On success it starts the verification wait and queues
     * the single 60-second poll unless one is already queued. On failure it shows the given text
     * and the failure view.
     */
    private void updateRegistrationStatus(boolean isSuccess, int stringId) {
        if(smsTimer != null) {
            smsTimer.cancel();
        }
        if(isSuccess) {
            otpText.setText(R.string.STATUS_SIM_REG_MSG);
            progressBar.setVisibility(View.VISIBLE);
            progress = 5;
            progressBar.setProgress(progress);
            statusText.setText(stringId);
            Logger.debug(TAG, "set isRegistrationProgress");
            isRegistrationProgress = true;
            startVerificationTimer();
            if(!isGetLoanDetailsTimedout) {
                isGetLoanDetailsTimedout = true;
                handler.sendEmptyMessageDelayed(1, 60000L);
            }
        }
        else{
            statusText.setText(stringId);
            onSmsTimedOut();
        }
    }

    /**
     * Same single-observer pattern as fetchLoanDetails, for the user-status request used by the
     * "MOBILE" type; results go to handleStateResult.
     */
    private synchronized void refreshSimState() {
        UrlStatusState urlStatusState = simViewModel.getUserStatus().getValue();
        if (urlStatusState == null && getActivity() != null) {
            simViewModel.getUserStatus().observe(this, state -> handleStateResult(state));
            simViewModel.fetchUserStatus(SamsungSureUtils.getUserDidOrGfeId(), loanId, false, false);
        } else if (urlStatusState != null && urlStatusState.getStatus() != Resource.Status.IN_PROGRESS) {
            simViewModel.fetchUserStatus(SamsungSureUtils.getUserDidOrGfeId(), loanId, false, false);
        }
        if (getActivity() != null && !simViewModel.getUserStatus().hasObservers()) {
            simViewModel.getUserStatus().observe(this, state -> handleStateResult(state));
        }
    }

    /**
     * Takes the iccId, the first token of the "iccId number" preference, and saves it as
     * registered. Malformed values are ignored.
     */
    private void saveRegisteredSim() {
        Logger.debug(TAG,"setRegisteredSIM");
        String pendingSim = SurePreferences.getInstance().getPendingSim();
        if (pendingSim != null && pendingSim.length() > 1) {
            String[] arr = pendingSim.split(" ");
            if (arr.length == 2) {
                String iccId = arr[0];
                SamsungSureUtils.saveRegisteredSim(iccId);
            }
        }
    }

    /**
     * Restores an editable form and clears the flags. It keeps the pending SIM only when the
     * host's device state is "simChange" and cancels job 4. Error reporting then depends on the
     * exception type; a null throwable fails both instanceof checks and gets the generic dialog.
     */
    private void handleRegistrationError(Throwable throwable) {
        isRegistrationProgress = false;
        callCustomerCareText.setVisibility(View.VISIBLE);
        verificationButton.setText(R.string.REGISTER_SIM);
        showRegisterButton();
        mobileInput.setEnabled(true);
        statusText.setText(R.string.SIM_VERIFICATION_FAILED_label);
        isSmsProgress = false;
        simSelectionGroup.setVisibility(View.VISIBLE);
        simOneButton.setClickable(true);
        simTwoButton.setClickable(true);
        if(!((MainActivity)activity).getDeviceModel().deviceResponse().deviceState().equalsIgnoreCase("simChange")) {
            SurePreferences.getInstance().setPendingSim("");
        }
        AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 4);
        if(throwable instanceof ServiceException){
            ((MainActivity) activity).showErrorWithRetry(throwable, false);
        }
        else if(throwable instanceof AuthFailureException){
            AnalyticsTracker.getInstance(SamsungSure.getAppContext()).logEvent("AuthFail", loanId);
            showUnexpectedError(400413,
                    getString(R.string.INVALID_REQUEST_DATA_MSG));
        }
        else{
            showUnexpectedError(400434,
                    getString(R.string.UNKNOWN_ERROR_MSG));
        }
    }

    private void showUnexpectedError(int code, String uniqueDesc) {
        // The dialog helper can return null, so the message is set only when a dialog was actually
        // created. The message is formatted from the numeric code and the description.
        AlertDialog alertDialog = DialogHelper.showAlertDialog(activity,
                17, false, dialogCallback);
        if (alertDialog != null) {
            alertDialog.setMessage(getString(R.string.unexpected_error_desc,
                    code, uniqueDesc));
        }
    }

    private DialogHelper.ActionCallback dialogCallback = () -> {
        dismissDialog();
    };

    /**
     * Obtains a DialogActivity through newInstance and calls collectLogsIfDue on it; the callback
     * above runs this when the dialog's action fires.
     */
    private static void dismissDialog() {
        DialogActivity activity = DialogActivity.newInstance();
        activity.collectLogsIfDue();
    }

    /**
     * SUCCESS clears the progress flag. With data present, it persists the loan info, using the
     * returned model, and stores the result's pending SIM. OTP required arms the alarm flag and
     * sends the SMS unless one is in flight; otherwise the SIM is saved at once and MainActivity
     * reopened. Null data does nothing more.
     */
    private void handleRegistrationResult(DeviceLoanState resultState) {
        switch (resultState.getStatus()) {
            case SUCCESS:
                isRegistrationProgress = false;
                DeviceHeaderModel deviceLoanResData = resultState.getData();
                if (deviceLoanResData != null) {
                    deviceLoanResData = SurePreferences.getInstance().saveLoanInfo(deviceLoanResData);
                    ((MainActivity) activity).setDeviceModel(deviceLoanResData);
                    String pendingSim = resultState.getPendingSim();
                    SurePreferences.getInstance().setPendingSim(pendingSim);
                    if(deviceLoanResData.deviceResponse().otpRequired()) {
                        isOtpRequired = true;
                        simSelectionGroup.setVisibility(View.GONE);
                        Logger.debug(TAG, "pending Sim : " + pendingSim);
                        SurePreferences.getInstance().setSimAlarm(true);
                        if(!isSmsProgress)
                            sendOtpSms();
                    }
                    else{
                        saveRegisteredSim();
                        SurePreferences.getInstance().setPendingSim("");
                        openMainActivity(activity);
                    }
                }
                break;
            case ERROR:
                handleRegistrationError(resultState.getError());
                break;
            case IN_PROGRESS:
                // IN_PROGRESS sets the flag here, which the "SLFY" path in startRegistration
                // relies on.
                isRegistrationProgress = true;
                Logger.debug(TAG, "set isRegistrationProgress");
                break;
        }
    }

    private void handleOtpResult(String iccId, String mobileNo, UrlStatusState urlStatusState) {
        switch (urlStatusState.getStatus()) {
            case SUCCESS:
                // substring(2) drops the "91" added in startRegistration. For example, iccId "X"
                // with "919876543210" stores "X 9876543210", which getSavedSimNumber splits back
                // into the number.
                String pendingSim  = iccId + " " + mobileNo.substring(2);
                SurePreferences.getInstance().setPendingSim(pendingSim);
                isOtpRequired = true;
                simSelectionGroup.setVisibility(View.GONE);
                SurePreferences.getInstance().setSimAlarm(true);
                if(!isSmsProgress)
                    sendOtpSms();
                break;
            case ERROR:
                Throwable throwable = urlStatusState.getError();
                handleRegistrationError(throwable);
                if (throwable != null) {
                    Logger.error(TAG, String.valueOf(throwable.getMessage()));
                }
                break;
            case IN_PROGRESS:
                break;
        }
    }

    /**
     * A verified state resets the alarm state and stores OTP_DONE, which refreshScreenState then
     * reads as no OTP needed for "MOBILE". It then shows the verified view and starts the
     * countdown. An unverified state outside a running registration shows the retry view. ERROR
     * goes to handleRegistrationError, which also copes with a null throwable.
     */
    private void handleStateResult(UrlStatusState urlStatusState) {
        switch (urlStatusState.getStatus()) {
            case SUCCESS:
                Logger.error(TAG, "State " + urlStatusState.getState());
                if (StateUtils.isOtpVerified(urlStatusState.getState())) {
                    SamsungSureUtils.resetAlarmState();
                    SurePreferences.getInstance().setSimRegState(RegistrationStep.OTP_DONE.getValue());
                    isGetLoanDetailsTimedout = false;
                    if(verificationTimer != null) {
                        verificationTimer.cancel();
                    }
                    isOtpRequired = false;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(5);
                    statusText.setVisibility(View.VISIBLE);
                    otpText.setText(R.string.sim_subtext);
                    simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sim_new_registered_green));
                    simSelectionGroup.setVisibility(View.GONE);
                    startProgressTimer();
                } else {
                    if (!isRegistrationProgress) {
                        Logger.debug(TAG, "5min time out ");
                        isGetLoanDetailsTimedout = false;
                        statusText.setText(R.string.SIM_VERIFICATION_FAILED_label);
                        onSmsTimedOut();
                    }
                }
                break;
            case ERROR:
                Throwable throwable = urlStatusState.getError();
                if (throwable != null) {
                    Logger.error(TAG, String.valueOf(throwable.getMessage()));
                }
                handleRegistrationError(throwable);
                break;
            case IN_PROGRESS:
                break;
        }
    }
}
