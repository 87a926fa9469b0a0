/*
 * Drives a SIM registration and OTP check screen. When the view is created, it reads the stored
 * loan and device data, asks the view model to register the SIM and observes the result. On
 * success it starts the SMS retriever and a five-minute timeout. An SMS_RETRIEVED broadcast
 * supplies the code, which is sent for verification. After a successful check, the fragment saves
 * the active SIM and fetches the device header. A verified promoter is then routed by device
 * state; otherwise the promoter screen opens. timeoutHandler both advances the progress bar and
 * ends the wait.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

public class OtpVerificationFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = OtpVerificationFragment.class.getSimpleName();
    /**
     * In milliseconds, so five minutes pass between the retriever starting and onSmsTimeout.
     */
    private final int TIME_OUT_INTERVAL = 300000;
    /**
     * Message codes on timeoutHandler; cancelSmsTimeout stops each timer by removing messages with
     * these codes.
     */
    private final int TIME_OUT_MSG = 0;
    private final int PROGRESS_BAR_MSG = 1;
    public Button verifyButton;
    public TextView resendText;
    public EditText otpInput;
    /**
     * Words of the last retrieved SMS, split on single spaces.
     */
    public String[] smsParts;
    public String loanId = null;
    public TextView statusText;
    public TextView otpHeading, otpText;
    public TextView newSimText;
    public ProgressBar progressBar;
    public Activity activity;
    public String simInProgress;
    /**
     * isPromoter is read from stored preferences when the view is created. promoterVerified
     * becomes true only after a successful check whose promoter code matches the store code.
     */
    public boolean isPromoter = false, promoterVerified = false;
    public DeviceHeaderModel deviceHeader;

    /**
     * Set to this fragment in onCreateView and used as the lifecycle owner for both LiveData
     * observers and for clearObservers.
     */
    public Fragment owner;
    public SimOtpViewModel viewModel;
    public View rootView;
    public Handler softInputHandler;
    /**
     * Progress bar value: set to 5 when registration starts, raised by 3 per tick and reset to 0
     * on timeout.
     */
    public int progress = 0;
    //handler to update waiting for sms
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_OUT_MSG) {
                onSmsTimeout();
            } else if (msg.what == PROGRESS_BAR_MSG) {
                progress += 3;
                progressBar.setProgress(progress);
                sendEmptyMessageDelayed(PROGRESS_BAR_MSG, 10000);
            }
        }
    };
    /**
     * Treats the keyboard Done action like the verify button. Verification starts only when an
     * active SIM ICC id of at least one character exists; otherwise a toast is shown. Other
     * actions return false so their default handling still runs.
     */
    public final TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String simIccId = SamsungSureUtils.getActiveSimIccId();
                        if ((simIccId != null && simIccId.length() >= 1)) {

                            startVerification();

                        } else
                            Toast.makeText(activity, R.string.SIM_NOT, Toast.LENGTH_LONG).show();

                        return true;
                    }
                    return false;
                }
            };
    /**
     * Runs the same timeout handling as TIME_OUT_MSG; cancelSmsTimeout and onSmsTimeout remove it
     * from the handler's queue.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onSmsTimeout();
        }
    };
    /**
     * Registered in onCreate, then unregistered and nulled in onDestroy.
     */
    public BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extra = intent.getExtras();
                // The status code picks the branch: success carries the message text, and timeout
                // means the retriever stopped waiting. Any other code is ignored.
                Status status = (Status) extra.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:

                        String otpMessage = (String) extra.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        // The code is the second word, and the message needs at least three words.
                        // For a message such as Your 4821 code, 4821 is sent for verification; a
                        // two-word message shows the failure state instead.
                        smsParts = otpMessage.split(" ");
                        Logger.debug(TAG, "Verify otp");

                        if (smsParts != null && smsParts.length > 2) {
                            String otp = smsParts[1];
                            verifyOtp(otp);
                        } else {
                            statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);
                            progressBar.setVisibility(View.GONE);
                            verifyButton.setVisibility(View.VISIBLE);

                            resendText.setVisibility(View.VISIBLE);
                            verifyButton.setEnabled(true);
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        // Waiting for SMS timed out
                        onSmsTimeout();
                        break;
                }
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public OtpVerificationFragment() {
    }

    /**
     * Observer for the SIM registration LiveData. IN_PROGRESS shows the status text and starts
     * progress ticks from 5. SUCCESS moves on to waiting for the SMS. ERROR passes the message to
     * the host's retry display and re-enables the verify and support controls.
     */
    private void handleSimRegState(OtpResult fgResult) {
        switch (fgResult.getState()) {
            case IN_PROGRESS:
                statusText.setText(R.string.STATUS_SIM_STS_MSG);
                verifyButton.setVisibility(View.GONE);
                progress = 5;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                timeoutHandler.sendEmptyMessageDelayed(PROGRESS_BAR_MSG, 10000);
                break;
            case SUCCESS:
                startSmsRetriever();
                break;
            case ERROR:
                ((MainActivity) activity).showErrorWithRetry(fgResult.getErrorMessage(), false);
                statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);
                resendText.setVisibility(View.VISIBLE);
                verifyButton.setVisibility(View.VISIBLE);

                verifyButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Observer for the OTP check. On success it stops the timers, applies the promoter rule, saves
     * the active SIM when eligible and fetches the device header. On error it restores the retry
     * controls.
     */
    private void handleVerifyState(OtpResult fgResult) {
        switch (fgResult.getState()) {

            case SUCCESS:
                cancelSmsTimeout();
                progressBar.setProgress(99);
                // For a promoter, a promoter code that matches the store code (ignoring case)
                // marks the promoter verified; the policy is then revoked only when the
                // registration state is sign. A mismatch or a missing code revokes the policy
                // unconditionally.
                if (isPromoter) {
                    String promoterCode = deviceHeader.deviceResponse().promoterDmsCode();
                    String storeCode = SurePreferences.getInstance().getStoreCode();
                    if (promoterCode != null && storeCode != null && promoterCode.equalsIgnoreCase(storeCode)) {
                        String accountState = deviceHeader.deviceResponse().deviceRegState();
                        if (accountState!=null && accountState.equalsIgnoreCase("sign"))
                        {
                            LicenseManager.getInstance(SamsungSure.getAppContext()).revokePolicy();
                        }
                        promoterVerified = true;
                    } else {
                        LicenseManager.getInstance(SamsungSure.getAppContext()).revokePolicy();
                    }
                }
                String simId = SamsungSureUtils.getActiveSimIccId();
                // An id of two characters or fewer after trimming is neither saved nor marked
                // verified, but the flow still goes on to fetchDeviceStatus.
                if (simId != null && simId.trim().length() > 2) {
                    SamsungSureUtils.saveRegisteredSim(simId);
                    SurePreferences.getInstance().setSimVerified(true);
                    SurePreferences.getInstance().setTempSim("");

                }


                Logger.info(TAG, "Verification Done");
                fetchDeviceStatus();


                break;

            case ERROR:
                ((MainActivity) activity).showErrorWithRetry(fgResult.getErrorMessage(), false);
                statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);
                verifyButton.setVisibility(View.VISIBLE);
                resendText.setVisibility(View.VISIBLE);
                verifyButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);


                break;

        }


    }

    /**
     * Shared failure view: the throwable is not inspected. Only the controls are reset, so the
     * user can retry or reach support.
     */
    private void showVerificationFailed(Throwable throwable) {
        statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);
        verifyButton.setVisibility(View.VISIBLE);
        resendText.setVisibility(View.VISIBLE);
        verifyButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Reached after a successful check and header fetch. A verified promoter hands the fresh
     * header to the host, which routes by device state; in any other case navigateToNext uses the
     * stored header's codes.
     */
    private void handleDeviceHeader(DeviceHeaderModel deviceHeader) {
        progressBar.setProgress(100);

        if (promoterVerified) {
            ((MainActivity) activity).setDeviceModel(deviceHeader);
            ((MainActivity) activity).routeByDeviceState();
        } else {
            navigateToNext();
        }
    }

    /**
     * A request starts unless one is already in progress; the observer is then registered
     * whenever none is attached.
     */
    public final void startVerification() {
        OtpResult result = viewModel.simRegistrationState(loanId).getValue();
        if (result == null || result.getState() != BaseResult.Status2.IN_PROGRESS) {
            viewModel.requestSimRegistration(loanId);
        }
        // The hasObservers check keeps repeated calls from attaching a second observer, which
        // would run handleSimRegState twice per change.
        if (!viewModel.simRegistrationState(loanId).hasObservers()) {
            viewModel.simRegistrationState(loanId).observe(owner, this::handleSimRegState);
        }

    }


    public void registerSmsReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Only broadcasters that hold the retriever's SEND permission can deliver to this
        // receiver.
        activity.registerReceiver(smsReceiver, intentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    public final void startSmsRetriever() {
        // The timeout is scheduled only after the retriever starts. If starting fails, the timers
        // are cleared and the failure view is shown.
        PendingTask<Void> task = SmsRetrieverAccess.getClient(activity).startRetriever();

        task.addSuccessListener(new OnSmsSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.debug(TAG, "SMSReceiver Started");
                scheduleSmsTimeout();
            }
        });

        task.addFailureListener(new OnSmsFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Logger.debug(TAG, "SMSReceiver failed");
                cancelSmsTimeout();
                showVerificationFailed(e);
            }
        });


    }

    public final void fetchDeviceStatus() {

        // Work runs on the IO scheduler, and results come back on the main thread because both
        // handlers touch views.
        ApiService.getInstance().fetchDeviceHeader(loanId, false, false, true)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                        this::handleDeviceHeader,
                        this::showVerificationFailed
                );

    }

    /**
     * Returns at once when the stored registration info says no OTP is required.
     */
    public final synchronized void verifyOtp(String otp) {
        if (!SurePreferences.getInstance().getLoanRegInfo().deviceResponse().otpRequired()) {
            return;
        }
        // Same request-then-observe pattern as startVerification, keyed by loanId and otp.
        OtpResult otpResult = viewModel.otpVerificationState(loanId, otp).getValue();

        if (otpResult == null || otpResult.getState() != BaseResult.Status2.IN_PROGRESS) {
            viewModel.requestOtpVerification(loanId, otp);
        }
        if (!viewModel.otpVerificationState(loanId, otp).hasObservers()) {
            viewModel.otpVerificationState(loanId, otp).observe(owner, this::handleVerifyState);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.trace(TAG, "onAttach.");
        // The host must be a MainActivity: only then is activity set, and later code casts it back
        // or dereferences it.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
            AnalyticsTracker2.setupToolbar(activity, false, R.string.reg_wallet_verify_title);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the verify button is handled. Like the Done action, it needs a non-empty active SIM
        // ICC id.
        switch (view.getId()) {
            case R.id.btn_sim_reg_verification:
                String simIccId = SamsungSureUtils.getActiveSimIccId();
                if ((simIccId != null && simIccId.length() >= 1)) {

                    startVerification();
                } else
                    Toast.makeText(activity, R.string.SIM_NOT, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        softInputHandler = new SoftInputHandler();
        // Registered before any view exists, so the receiver listens for the whole fragment
        // lifetime until onDestroy.
        registerSmsReceiver();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        owner = this;
        // Order matters. deviceHeader must be read before inflateLayout, which uses its mobile
        // number, and viewModel must exist before startVerification.
        isPromoter = SurePreferences.getInstance().getOtpReset();
        rootView = inflater.inflate(R.layout.fragment_otp, container, false);
        deviceHeader = SurePreferences.getInstance().getLoanRegInfo();

        inflateLayout();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        loanId = deviceHeader.deviceResponse().loanid();
        viewModel = ViewModelProviders.of(owner, new ViewModelFactory()).get(SimOtpViewModel.class);
        startVerification();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Timers are stopped first so no delayed message runs after teardown. Nulling smsReceiver
        // makes the unregister happen at most once.
        cancelSmsTimeout();
        if (smsReceiver != null) {
            activity.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {

        // viewModel is created in onCreateView, so it is null if no view was ever created.
        if (viewModel != null)
            viewModel.clearObservers(owner);

        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // newSimText is null until the view is inflated, so this refresh runs only after
        // onCreateView. A re-registration event is logged when the current SIM id and the stored
        // in-progress id are both non-empty, the stored id is longer than two characters, and the
        // two differ ignoring case.
        if (newSimText != null) {
            String simId = SamsungSureUtils.getActiveSimIccId();
            simInProgress = SurePreferences.getInstance().getSimInProgress();

            if (!TextUtils.isEmpty(simId) && !TextUtils.isEmpty(simInProgress) && simInProgress.length() > 2 && !simId.equalsIgnoreCase(simInProgress))
                AnalyticsTracker.getInstance(activity).logEvent("SIMReRegistration", "TimeStamp");

            newSimText.setText(getResources().getString(R.string.slot0) + simId);
            if (TextUtils.isEmpty(simId)) {
                otpHeading.setText(R.string.SIM_NOT_FOUND);
                otpText.setText(R.string.NO_SIM_TEXT);

            } else {
                otpHeading.setText(R.string.NEW_SIM_DETECTED_HEADING);
                otpText.setText(R.string.STATUS_SIM_REG_MSG);

            }
        }

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Removes pending timeout and progress messages and the runnable; with nothing queued, it has
     * no effect.
     */
    public void cancelSmsTimeout() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.removeMessages(TIME_OUT_MSG);
        timeoutHandler.removeMessages(PROGRESS_BAR_MSG);
    }

    /**
     * Shows the failure view with retry and support controls, resets progress to 0 and stops the
     * progress ticks.
     */
    public final void onSmsTimeout() {
        Logger.debug(TAG, "Waiting for sms timed out.");
        statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);

        progress = 0;
        verifyButton.setVisibility(View.VISIBLE);
        verifyButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        resendText.setVisibility(View.VISIBLE);
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.removeMessages(PROGRESS_BAR_MSG);

    }

    /**
     * Binds views and sets the starting state. Progress shows 5, and the verify button and support
     * link stay hidden until a failure. The input is disabled and prefilled with the stored mobile
     * number.
     */
    public void inflateLayout() {

        Logger.debug(TAG, "inflateLayout");
        otpHeading = (TextView) rootView.findViewById(R.id.otp_text_heading);
        otpText = (TextView) rootView.findViewById(R.id.otp_text);

        otpText.setText(R.string.STATUS_SIM_REG_MSG);

        newSimText = (TextView) rootView.findViewById(R.id.tv_new_sim);

        resendText = (TextView) rootView.findViewById(R.id.tv_call_customer_care);
        resendText.setVisibility(View.GONE);
        resendText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LicenseManager.getInstance(activity).callSupport();
                    }
                }
        );

        otpInput = (EditText) rootView.findViewById(R.id.et_mobile);
        statusText = (TextView) rootView.findViewById(R.id.tv_new_status_reg);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_new_sim_reg);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(5);

        otpInput.requestFocus();

        verifyButton = (Button) rootView.findViewById(R.id.btn_sim_reg_verification);
        verifyButton.setVisibility(View.GONE);
        verifyButton.setOnClickListener(this);

        otpInput.setHint("           ");
        if (deviceHeader.deviceResponse().mobileNo() != null)
            otpInput.setText(deviceHeader.deviceResponse().mobileNo().trim());
        otpInput.setEnabled(false);
        newSimText.setText(getResources().getString(R.string.slot0) + SamsungSureUtils.getActiveSimIccId());
        statusText.setText(R.string.STATUS_SIM_STS_MSG);

        verifyButton.setText(R.string.SIM_REG_RETRY_VERIFICATION);
    }

    /**
     * Uses the header stored at view creation, not the one just fetched.
     */
    public final void navigateToNext() {
        ((MainActivity) activity).showPromoterFragment(
                deviceHeader.deviceResponse().promoterCode(),
                deviceHeader.deviceResponse().loanid());

    }


    /**
     * On message 100, shows the keyboard for the code input, provided the owner is set and
     * attached to an activity.
     */
    public class SoftInputHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            Fragment fragment = OtpVerificationFragment.this.owner;
            if (fragment != null) {
                if (msg.what == 100) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        otpInput.requestFocus();
                        manager.showSoftInput(otpInput, 0);
                    } else {
                        Logger.info(TAG, "Soft input handler : activity is null.");
                    }
                }
            } else {
                Logger.info(TAG, "SoftInputHandler, activity is null");
            }
        }
    }

    /**
     * Arms the five-minute wait for the SMS; cancelSmsTimeout clears it after a successful check.
     */
    public void scheduleSmsTimeout() {
        timeoutHandler.sendEmptyMessageDelayed(TIME_OUT_MSG, TIME_OUT_INTERVAL);
    }
}
