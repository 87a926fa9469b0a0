/*
 * Registers the device's active SIM against a loan and, when the server asks for one, confirms it
 * with a one-time code read from an SMS. A tap on the register button checks the number and sends
 * it through AccountViewModel. A success that needs a code starts the Play services SMS Retriever,
 * a broadcast receiver, a five-minute Handler timeout and progress ticks. The code from the SMS is
 * checked through SimOtpViewModel. A pending-SIM preference string of two space-separated parts
 * and the flags smsListening, registrationInProgress and otpRequired decide which layout
 * configureSimViews and updateSimView draw. A CountDownTimer then shows the time left on alarm 4.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.api.Status;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

import java.util.Locale;

public class SimRegistrationFragment
  extends Fragment
{
  public static String TAG = SimRegistrationFragment.class.getSimpleName();
  /**
   * Bar percentage during the SMS wait: set to 10 when listening starts, raised by 3 on each
   * message 1, and reset to 0 on timeout, error or success without a code.
   */
  public int progress = 0;
  /**
   * True only after the retriever task reports success. startOtpTimeout returns early while it is
   * set, and updateSimView checks it so an active code wait is not replaced by the unregistered
   * layout.
   */
  public boolean smsListening = false;
  /**
   * Set while the registration request reports IN_PROGRESS and cleared on success or error.
   * updateSimView reads it to keep the layout from resetting mid-request.
   */
  public boolean registrationInProgress = false;
  /**
   * Calls onOtpTimeout. cancelTimeouts and onOtpTimeout both remove it from the handler along with
   * the two message types.
   */
  public Runnable timeoutRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      onOtpTimeout();
    }
  };
  /**
   * The view fields are bound in onCreateView, so every method that touches them assumes that
   * method has already run.
   */
  public ImageView simLogo;
  public ProgressBar progressBar;
  public TextView statusText;
  public TextView 헤딩Text;
  public TextView otpText;
  public Button registerButton;
  public Button cancelButton;
  public EditText mobileInput;
  public TextView simText;
  public TextView customerCareText;
  /**
   * Assigned in onAttach only when the host is a MainActivity. Most methods cast it back to
   * MainActivity or use it as the Context for alarms, receivers and drawables.
   */
  public Activity activity = null;
  /**
   * Read from the fragment arguments in onCreate. It keys the registration request and both OTP
   * requests.
   */
  public String loanId;
  public SimOtpViewModel otpViewModel;
  public AccountViewModel simViewModel;
  /**
   * Replaced by checkRegistrationTimeout after the old one is cancelled, and cancelled in onPause.
   */
  public CountDownTimer timer;
  /**
   * These four suffix strings are loaded once in onCreate and joined into the formats in
   * updateCountdownText.
   */
  public String hoursLeftText;
  public String minutesLeftText;
  public String minsLeftText;
  public String secsLeftText;
  /**
   * Refreshed from the device model in onCreateView, unless job 4 is pending, and from the stored
   * loan info on every resume. It is set true when registration returns a code request and false
   * after the code is verified.
   */
  public boolean otpRequired;
  /**
   * The last retrieved SMS split on single spaces. The code is taken from the second word.
   */
  public String[] smsParts;
  // Message 0: waiting for the SMS timed out; message 1: advance the progress bar
  public Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
        case 0: 
          onOtpTimeout();
          break;
        case 1: 
          // The message reposts itself every 10 seconds until it is removed. Starting at 10, six
          // ticks, about one minute, give 10 + 6 × 3 = 28. About 29 or 30 ticks fit before the
          // five-minute message 0, which brings the bar close to 100.
          progress = progress + 3;
          progressBar.setProgress(progress);
          sendEmptyMessageDelayed(1, 10000L);
          break;
      }
    }
  };
  /**
   * Guards unregisterSmsReceiver, because unregistering a receiver that is not registered makes
   * Context.unregisterReceiver throw IllegalArgumentException.
   */
  public boolean receiverRegistered = false;
  public BroadcastReceiver smsReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      Logger.info(TAG, "onReceive: SMS Received");
      // Only the SMS Retriever broadcast is handled. The extras carry a Status and, on success,
      // the full message text.
      if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction()))
      {
        Bundle extras = intent.getExtras();
        Status status = (Status)extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
        // 0 and 15 are CommonStatusCodes SUCCESS and TIMEOUT. Any other status code is ignored,
        // and the five-minute handler timeout stays armed.
        switch (status.getStatusCode())
        {
          case 0: 
            String message = (String)extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            
            statusText.setText(R.string.STATUS_SIM_STS_MSG);
            // At least three words are needed. For example, "code 482913 for login" splits into
            // four parts, so verifyOtp gets "482913". A two-word message goes to the failure
            // branch.
            smsParts = message.split(" ");
            if ((smsParts != null) && (smsParts.length > 2))
            {
              String otp = smsParts[1];
              verifyOtp(otp);
            }
            else
            {
              // Failure branch: it shows the retry state much like onOtpTimeout, also sets the
              // failure text in otpText, then stops the timers and the receiver.
              progressBar.setVisibility(View.GONE);
              otpText.setText(R.string.OTP_VERIFICATION_FAILED);
              statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);
              registerButton.setText(R.string.SIM_REG_RETRY_VERIFICATION);
              registerButton.setVisibility(View.VISIBLE);
              registerButton.setClickable(true);
              customerCareText.setVisibility(View.VISIBLE);
              registerButton.setEnabled(true);
              cancelButton.setVisibility(View.VISIBLE);
              cancelTimeouts();
              smsListening = false;
              unregisterSmsReceiver();
            }
            break;
          case 15: 
            onOtpTimeout();
            break;
        }
      }
    }
  };
  
  /**
   * Checks the length first, so only exactly 10 characters reach the regex. "9876543210" passes
   * and "98765" fails without a regex call. A null argument throws NullPointerException.
   */
  public static boolean isValidMobile(String mobile)
  {
    if (mobile.length() == 10) {
      return matchesMobileRegex(mobile);
    }
    return false;
  }
  
  /**
   * Used by the cancel button and when no SIM is present while a code is still required. The
   * pending SIM is cleared before configureSimViews, so showRegisteredSim returns false and the
   * fresh unregistered layout is drawn.
   */
  public final void resetRegistration()
  {
    SurePreferences.getInstance().setPendingSim("");
    unregisterSmsReceiver();
    cancelTimeouts();
    configureSimViews();
    registerButton.setText(R.string.REGISTER_SIM);
    customerCareText.setVisibility(View.GONE);
    cancelButton.setVisibility(View.GONE);
    mobileInput.setText("");
    mobileInput.setEnabled(true);
  }
  
  /**
   * Stops the five-minute timeout and the progress ticks. The CountDownTimer is left running.
   */
  public void cancelTimeouts()
  {
    handler.removeCallbacks(timeoutRunnable);
    handler.removeMessages(0);
    handler.removeMessages(1);
  }
  
  /**
   * Called by the handler, by the retriever's timeout status and by both OTP error paths. Message
   * 0 is removed here too, so an earlier timeout message cannot run this again.
   */
  public final void onOtpTimeout()
  {
    Logger.info(TAG, "Waiting for sms timed out.");
    progress = 0;
    smsListening = false;
    statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);
    registerButton.setText(R.string.SIM_REG_RETRY_VERIFICATION);
    registerButton.setVisibility(View.VISIBLE);
    registerButton.setEnabled(true);
    registerButton.setClickable(true);
    progressBar.setVisibility(View.GONE);
    customerCareText.setVisibility(View.VISIBLE);
    handler.removeCallbacks(timeoutRunnable);
    handler.removeMessages(0);
    handler.removeMessages(1);
    cancelButton.setVisibility(View.VISIBLE);
    unregisterSmsReceiver();
  }
  
  /**
   * Reads the time left on alarm 4. When it is negative and job 17 is pending, the SIM is saved as
   * registered, alarm 17 is cancelled, the pending string is cleared and no countdown starts. Any
   * other negative value shows a toast and logs "<timeLeft>_<loanId>". Exactly -1 also cancels
   * alarm 4 and clears the pending SIM. All other paths restart the countdown, for example 600000
   * gives ten minutes. CountDownTimer finishes at once for a non-positive duration. The return
   * value is always "".
   */
  public final String checkRegistrationTimeout()
  {
    long timeLeft = AlarmScheduler.getTimeLeft(activity, 4);
    if (timeLeft < 0L)
    {
      if (AlarmScheduler.hasPendingJob(activity, 17))
      {
        markSimRegistered();
        AlarmScheduler.cancelAlarm(activity, 17);
        SurePreferences.getInstance().setPendingSim("");
        return "";
      }
      Toast.makeText(activity, R.string.simtime, Toast.LENGTH_LONG).show();
      if (timeLeft == -1L)
      {
        AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 4);
        
        SurePreferences.getInstance().setPendingSim("");
      }
      AnalyticsTracker.getInstance(SamsungSure.getAppContext()).logEvent("simError", 
              timeLeft + "_" + loanId);
      Logger.debug(TAG, "Invalid case hence requesting user to register sim again");
    }
    if (timer != null) {
      timer.cancel();
    }
    startCountdown(timeLeft);
    return "";
  }
  
  /**
   * Returns true only when the pending string splits into exactly two parts. The first part goes
   * after the slot label, and the second fills and locks the number field. An empty string, or one
   * with three parts, returns false and leaves the views as they are.
   */
  public final boolean showRegisteredSim()
  {
    String registeredNumber = SurePreferences.getInstance().getPendingSim();
    if ((registeredNumber != null) && (registeredNumber.length() > 1))
    {
      String[] info = registeredNumber.split(" ");
      if (info.length == 2)
      {
        simText.setText(getString(R.string.slot0) + info[0]);
        mobileInput.setText(info[1]);
        mobileInput.setEnabled(false);
        mobileInput.clearFocus();
        return true;
      }
    }
    return false;
  }
  
  /**
   * With CLEAR_TOP, an existing MainActivity is reused and the activities above it are finished.
   * NEW_TASK allows the start from any Context.
   */
  public void goToMainActivity(Context context)
  {
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
  
  /**
   * Order of checks: network first, then presence of an active SIM. After that, a code-required
   * state with a valid pending SIM restarts the SMS wait. Otherwise the typed number is validated
   * and submitted.
   */
  public final void onRegisterClicked()
  {
    cancelButton.setVisibility(View.GONE);
    // A negative network state shows a retryable error and leaves the register button visible.
    if (SamsungSureUtils.checkNetworkState() < 0)
    {
      ((MainActivity)activity).showErrorWithRetry(new ErrorEvent(), false);
      registerButton.setVisibility(View.VISIBLE);
    }
    else
    {
      String iccid = SamsungSureUtils.getActiveSimIccId();
      if ((iccid != null) && (iccid.length() >= 1)) {
        // A pending string that cannot be shown falls through to a normal submission, even when a
        // code is required.
        if ((!otpRequired) || (!showRegisteredSim()))
        {
          String mobile = mobileInput.getText().toString().trim();
          if ((TextUtils.isEmpty(mobile)) || (!isValidMobile(mobile)))
          {
            Toast.makeText(getActivity(), R.string.validno, Toast.LENGTH_SHORT).show();
          }
          else
          {
            registerButton.setVisibility(View.GONE);
            simText.setText(getString(R.string.slot0) + SamsungSureUtils.getActiveSimIccId());
            simText.setVisibility(View.VISIBLE);
            mobileInput.setVisibility(View.VISIBLE);
            mobileInput.setEnabled(false);
            statusText.setText(R.string.simupdate);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(5);
            customerCareText.setVisibility(View.GONE);
            
            // The 10-digit number gets a "91" prefix, so "9876543210" is sent as "919876543210".
            // The ICCID is read again at submit time.
            submitRegistration("91" + mobileInput.getText().toString().trim(), SamsungSureUtils.getActiveSimIccId());
          }
        }
        else
        {
          startOtpTimeout();
        }
      } else {
        Toast.makeText(getActivity(), R.string.SIM_NOT_FOUND, Toast.LENGTH_SHORT).show();
      }
    }
  }
  
  /**
   * 300000 ms is five minutes. Message 0 then calls onOtpTimeout unless cancelTimeouts or
   * onOtpTimeout has removed it first.
   */
  public void startOtpTimeoutHandler()
  {
    handler.sendEmptyMessageDelayed(0, 300000L);
  }
  
  public final void submitRegistration(String mobile, String iccid)
  {
    // Submits unless a request is IN_PROGRESS, so requests are not duplicated, then registers the
    // observer whenever none is attached.
    DeviceLoanState currentState = simViewModel.getSimUpdate().getValue();
    if ((currentState == null) || (currentState.getStatus() != Resource.Status.IN_PROGRESS))
    {
      simViewModel.updateSim(loanId, mobile, iccid);
    }
    if (!simViewModel.getSimUpdate().hasObservers())
    {
      // Observed with the fragment itself, which lifecycleOwner holds from onCreate.
      simViewModel.getSimUpdate().observe(lifecycleOwner, state -> handleRegistrationState(state));
    }
  }
  
  /**
   * Drives the UI from the registration LiveData. IN_PROGRESS only sets the flag, SUCCESS either
   * waits for a code or finishes, and ERROR splits on the exception type.
   */
  private void handleRegistrationState(DeviceLoanState state)
  {
    switch (state.getStatus())
    {
      case IN_PROGRESS: 
        registrationInProgress = true;
        break;
      case SUCCESS: 
        DeviceHeaderModel deviceHeaderModel = state.getModel();
        // A success without a model or device response changes no views and only clears
        // registrationInProgress.
        if ((deviceHeaderModel != null) && (deviceHeaderModel.deviceResponse() != null))
        {
          ((MainActivity)activity).setDeviceModel(deviceHeaderModel);
          // The local variable shadows the field, which is set explicitly on the next line.
          boolean otpRequired = deviceHeaderModel.deviceResponse().otpRequired();
          if (otpRequired)
          {
            this.otpRequired = true;
            // The response message becomes the two-part pending string that showRegisteredSim and
            // markSimRegistered parse later.
            SurePreferences.getInstance().setPendingSim(state.getMessage());
            startOtpTimeout();
          }
          else
          {
            // No code needed: the first part of the message is saved as the registered SIM, the
            // pending string is cleared and MainActivity is brought forward.
            customerCareText.setVisibility(View.VISIBLE);
            progress = 0;
            String simInfo = state.getMessage();
            if ((simInfo != null) && (simInfo.length() > 1))
            {
              String[] info = simInfo.split(" ");
              if (info.length == 2) {
                SamsungSureUtils.saveRegisteredSim(info[0]);
              }
            }
            progressBar.setVisibility(View.GONE);
            SurePreferences.getInstance().setPendingSim("");
            goToMainActivity(activity);
            progress = 0;
          }
        }
        registrationInProgress = false;
        break;
      case ERROR: 
        Throwable error = state.getError();
        // ApiRequestException errors return early after restoring only the register button, the
        // progress bar and the in-progress flag.
        if ((error instanceof ApiRequestException))
        {
          ((MainActivity)activity).showError(state.getError(), false);
          registerButton.setVisibility(View.VISIBLE);
          progressBar.setVisibility(View.GONE);
          registrationInProgress = false;
          return;
        }
        ((MainActivity)activity).showErrorWithRetry(state.getError(), false);
        customerCareText.setVisibility(View.VISIBLE);
        registerButton.setVisibility(View.VISIBLE);
        registerButton.setText(R.string.REGISTER_SIM);
        registerButton.setEnabled(true);
        registerButton.setClickable(true);
        mobileInput.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        statusText.setText(R.string.SIM_VERIFICATION_FAILED_label);
        progress = 0;
        smsListening = false;
        cancelTimeouts();
        // Requires the activity's device model and response to be non-null. A "simChange" device
        // state keeps the pending SIM so the next attempt can show it again.
        String deviceState = ((MainActivity)activity).getDeviceModel().deviceResponse().deviceState();
        if (!deviceState.equalsIgnoreCase("simChange")) {
          SurePreferences.getInstance().setPendingSim("");
        }
        // Alarm 4 is cancelled, so checkRegistrationTimeout has no running window after a failed
        // registration.
        AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 4);
        registrationInProgress = false;
        break;
      default:
        break;
    }
  }
  
  /**
   * Called on every startOtpTimeout. The permission argument limits senders to holders of the Play
   * services SEND permission. The flag is set before registering so that later unregistration
   * happens.
   */
  public void registerSmsReceiver()
  {
    receiverRegistered = true;
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    
    activity.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
  }
  
  /**
   * Saves only the first part of a two-part pending string. Any other shape is ignored.
   */
  public final void markSimRegistered()
  {
    Logger.debug(TAG, "setRegisteredSIM");
    
    String pendingSim = SurePreferences.getInstance().getPendingSim();
    if ((pendingSim != null) && (pendingSim.length() > 1))
    {
      String[] info = pendingSim.split(" ");
      if (info.length == 2) {
        SamsungSureUtils.saveRegisteredSim(info[0]);
      }
    }
  }
  
  /**
   * The receiver is registered before the smsListening check, and a repeat call while listening
   * returns right after that. Otherwise the bar is set to 10 and the retriever is started. Its
   * success listener arms the five-minute timeout and the 10-second ticks, hides the register
   * button, and starts the loan's OTP status check unless one is IN_PROGRESS. The observer is
   * attached with MainActivity as its owner.
   */
  public final void startOtpTimeout()
  {
    registerSmsReceiver();
    if (smsListening) {
      return;
    }
    statusText.setText(R.string.STATUS_SIM_STS_MSG);
    progress = 10;
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setProgress(10);
    PendingTask<Void> task = SmsRetrieverHelper.getClient(activity).startListening();
    task.addOnSuccessListener(new OnSmsSuccessListener<Void>()
    {
      @Override
      public void onSuccess(Void aVoid)
      {
        Logger.info(TAG, "SMSReceiver Started");
        smsListening = true;
        
        startOtpTimeoutHandler();
        registerButton.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(1, 10000L);
        OtpResult currentResult = otpViewModel.getOtpStatus(loanId)
                .getValue();
        if ((currentResult == null) || (currentResult.getStatus() != Resource.Status.IN_PROGRESS))
        {
          otpViewModel.startOtpCheck(loanId);
        }
        if (!otpViewModel.getOtpStatus(loanId).hasObservers())
        {
          otpViewModel.getOtpStatus(loanId).observe((MainActivity)activity, result -> handleOtpResult(result));
        }
      }
      
      // Only ERROR is acted on. SUCCESS and IN_PROGRESS leave the screen waiting for the SMS.
      private void handleOtpResult(OtpResult result)
      {
          switch (result.getStatus())
          {
            case ERROR: 
                ((MainActivity)activity).showErrorWithRetry(result.getError(), false);
                customerCareText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);
                registerButton.setVisibility(View.VISIBLE);
                registerButton.setEnabled(true);
                registerButton.setClickable(true);
                progressBar.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                progress = 0;
                // onOtpTimeout resets progress and the listening flag, removes the timers and
                // unregisters the receiver, so this error path needs nothing more to clean up.
                onOtpTimeout();
                break;
            default:
                break;
          }
    }
    });
    task.addOnFailureListener(new OnSmsFailureListener()
    {
      @Override
      public void onFailure(@NonNull Exception e)
      {
        Logger.info(TAG, "SMSReceiver failed");
        // A failure to start the retriever clears the timers, unregisters the receiver and shows
        // the button again.
        cancelTimeouts();
        smsListening = false;
        registerButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        unregisterSmsReceiver();
      }
    });
  }
  
  /**
   * The flag is cleared before unregistering, so a second call does nothing.
   */
  public final void unregisterSmsReceiver()
  {
    if ((smsReceiver != null) && (receiverRegistered))
    {
      receiverRegistered = false;
      activity.unregisterReceiver(smsReceiver);
    }
  }
  
  /**
   * Runs on each resume and picks one of four cases. With no listening, no pending SIM and no
   * request in flight, it shows the unregistered or no-SIM layout. A pending SIM with no code
   * required resumes the countdown. A missing SIM while a code is required resets everything.
   * Otherwise, when no code is needed, only the green SIM icon is set.
   */
  public final void updateSimView()
  {
    boolean sameSim = showRegisteredSim();
    String simIccId = SamsungSureUtils.getActiveSimIccId();
    if ((!smsListening) && (!sameSim) && (!registrationInProgress))
    {
      if ((simIccId != null) && (simIccId.length() >= 1))
      {
        mobileInput.setText("");
        mobileInput.setEnabled(true);
        statusText.setText(R.string.UNREGISTERED_SIM);
        헤딩Text.setText(R.string.NEW_SIM_DETECTED_HEADING);
        otpText.setText(R.string.NEW_SIM_DETECTED_MSG);
      }
      else
      {
        헤딩Text.setText(R.string.SIM_NOT_FOUND);
        statusText.setText(R.string.NO_SIM);
        otpText.setText(R.string.NO_SIM_TEXT);
      }
      simText.setText(getString(R.string.slot0) + SamsungSureUtils.getActiveSimIccId());
      progressBar.setVisibility(View.GONE);
      simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sim_icon_red));
      registerButton.setVisibility(View.VISIBLE);
    }
    else if ((sameSim) && (!otpRequired))
    {
      checkRegistrationTimeout();
      registerButton.setVisibility(View.GONE);
      cancelButton.setVisibility(View.GONE);
      simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sim_new_registered_green));
      mobileInput.setFocusable(false);
    }
    else if ((TextUtils.isEmpty(simIccId)) && (otpRequired))
    {
      resetRegistration();
    }
    else if (!otpRequired)
    {
      simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sim_new_registered_green));
    }
  }
  
  /**
   * activity is assigned inside the showLoading argument. A host that is not a MainActivity leaves
   * activity null.
   */
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    Logger.info(TAG, "onAttach.");
    if ((context instanceof MainActivity)) {
      AnalyticsTracker2.showLoading(activity = (MainActivity)context, false, R.string.reg_wallet_verify_title);
    }
  }
  
  public SimRegistrationFragment lifecycleOwner;
  
  /**
   * lifecycleOwner keeps this fragment for the registration observer. getArguments must supply a
   * bundle, and both view models are scoped to the fragment.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    lifecycleOwner = this;
    loanId = getArguments().getString("loanId");
    otpViewModel = ((SimOtpViewModel)ViewModelProviders.of(this, new ViewModelFactory()).get(SimOtpViewModel.class));
    
    simViewModel = ((AccountViewModel)ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class));
    
    hoursLeftText = getString(R.string.hleft);
    minutesLeftText = getString(R.string.mleft);
    minsLeftText = getString(R.string.minsleft);
    secsLeftText = getString(R.string.secsleft);
  }
  
  /**
   * Binds every view before configureSimViews runs, because that method reads them along with
   * otpRequired.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.fragment_new_sim_detected, container, false);
    헤딩Text = ((TextView)root.findViewById(R.id.otp_text_heading));
    
    simLogo = ((ImageView)root.findViewById(R.id.sim_logo));
    otpText = ((TextView)root.findViewById(R.id.otp_text));
    progressBar = ((ProgressBar)root.findViewById(R.id.pb_new_sim_reg));
    registerButton = ((Button)root.findViewById(R.id.btn_sim_reg_verification));
    mobileInput = ((EditText)root.findViewById(R.id.et_mobile));
    simText = ((TextView)root.findViewById(R.id.tv_new_sim));
    simText.setText(getString(R.string.slot0) + SamsungSureUtils.getActiveSimIccId());
    statusText = ((TextView)root.findViewById(R.id.tv_new_status_reg));
    customerCareText = ((TextView)root.findViewById(R.id.tv_call_customer_care));
    customerCareText.setVisibility(View.GONE);
    customerCareText.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        LicenseManager.getInstance(activity).callSupport();
        // Disabled after one tap to stop repeat calls. onResume enables it again when the user
        // comes back.
        customerCareText.setEnabled(false);
      }
    });
    progressBar.setVisibility(View.GONE);
    
    statusText.setText(R.string.UNREGISTERED_SIM);
    registerButton.setText(R.string.REGISTER_SIM);
    
    cancelButton = ((Button)root.findViewById(R.id.btnCancelReg));
    cancelButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        resetRegistration();
      }
    });
    // While job 4 is pending, otpRequired keeps its earlier value.
    if (!AlarmScheduler.hasPendingJob(activity, 4)) {
      otpRequired = ((MainActivity)activity).getDeviceModel().deviceResponse().otpRequired();
    } else {
      Logger.debug(TAG, "SIM registartion is in progress");
    }
    configureSimViews();
    return root;
  }
  
  @Override
  public void onDestroy()
  {
    cancelTimeouts();
    // smsReceiver is set to null afterwards, so later calls to unregisterSmsReceiver skip it.
    if ((smsReceiver != null) && (receiverRegistered))
    {
      activity.unregisterReceiver(smsReceiver);
      smsReceiver = null;
    }
    super.onDestroy();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    // Only the countdown is stopped here. onResume calls updateSimView, which rebuilds the
    // countdown through checkRegistrationTimeout in the registered-without-code case.
    if (timer != null) {
      timer.cancel();
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    if (!customerCareText.isEnabled()) {
      customerCareText.setEnabled(true);
    }
    // Overwritten before updateSimView on every resume, so the stored loan info decides which
    // branch is taken.
    otpRequired = SurePreferences.getInstance().getLoanRegInfo().deviceResponse().otpRequired();
    
    updateSimView();
  }
  
  public static boolean matchesMobileRegex(String mobileNumber)
  {
    // Ten digits, the first from 6 to 9. For example, "6123456789" matches and "5123456789" does
    // not.
    return mobileNumber.matches("^[6-9]\\d{9}$");
  }
  
  public final void verifyOtp(String otp)
  {
    // The same skip-while-IN_PROGRESS, then observe-if-unobserved pattern as submitRegistration(),
    // keyed by loan and code.
    OtpResult currentResult = otpViewModel.getOtpResult(loanId, otp).getValue();
    if ((currentResult == null) || (currentResult.getStatus() != Resource.Status.IN_PROGRESS))
    {
      otpViewModel.submitOtp(loanId, otp);
    }
    if (!otpViewModel.getOtpResult(loanId, otp).hasObservers())
    {
      otpViewModel.getOtpResult(loanId, otp).observe(this, result -> handleOtpState(result));
    }
  }
  
  /**
   * SUCCESS clears otpRequired and recreates alarm 4 at the current time. checkRegistrationTimeout
   * then reads its time left and starts the countdown. Timers and the receiver are stopped, and
   * alarm 14 is replaced. ERROR shows the retry layout and then calls onOtpTimeout for cleanup.
   */
  private void handleOtpState(OtpResult result)
  {
    switch (result.getStatus())
    {
      case SUCCESS: 
        otpRequired = false;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(5);
        statusText.setVisibility(View.VISIBLE);
        otpText.setText(R.string.sim_subtext);
        simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sim_new_registered_green));
        AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 4);
        AlarmScheduler.createAlarm(activity, 4, System.currentTimeMillis(), 0, null);
        checkRegistrationTimeout();
        cancelTimeouts();
        unregisterSmsReceiver();
        AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 14);
        AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 14, 50L, 0, null);
        break;
      case ERROR: 
        ((MainActivity)activity).showErrorWithRetry(result.getError(), false);
        otpText.setText(R.string.OTP_VERIFICATION_FAILED);
        statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);
        registerButton.setText(R.string.SIM_REG_RETRY_VERIFICATION);
        registerButton.setVisibility(View.VISIBLE);
        customerCareText.setVisibility(View.VISIBLE);
        registerButton.setEnabled(true);
        registerButton.setClickable(true);
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        onOtpTimeout();
        break;
      default:
        break;
    }
  }
  
  /**
   * Example: 3725000 ms is 3725 s, 62 min and 1 h, which leaves 2 min and 5 s, shown as "1 <hours>
   * 2 <mins>". 125000 ms shows "2 <minutes> 5 <secs>", and 45000 ms shows "45 <secs>".
   */
  public final void updateCountdownText(long millis)
  {
    long second = millis / 1000L;
    long minute = second / 60L;
    long hour = minute / 60L;
    
    minute %= 60L;
    second %= 60L;
    if (hour > 0L) {
      // The hour format uses minsLeftText for minutes, and the minute format uses minutesLeftText.
      statusText.setText(String.format(Locale.getDefault(), "%d " + hoursLeftText + " %d " + minsLeftText, new Object[] {
        Long.valueOf(hour), Long.valueOf(minute) }));
    } else if (minute > 0L) {
      statusText.setText(String.format(Locale.getDefault(), "%d " + minutesLeftText + " %d " + secsLeftText, new Object[] {
        Long.valueOf(minute), Long.valueOf(second) }));
    } else {
      statusText.setText(String.format(Locale.getDefault(), "%d " + secsLeftText, new Object[] { Long.valueOf(second) }));
    }
  }
  
  /**
   * Attaches the register listener and draws the layout from the pending SIM, the active ICCID and
   * otpRequired. It can start the SMS wait or the countdown as a side effect.
   */
  public final void configureSimViews()
  {
    registerButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        onRegisterClicked();
      }
    });
    progressBar.setVisibility(View.GONE);
    String iccid = SamsungSureUtils.getActiveSimIccId();
    
    boolean sameSim = showRegisteredSim();
    if (sameSim)
    {
      if (otpRequired)
      {
        // Without a network, it shows the retry state instead of starting the SMS wait.
        if (SamsungSureUtils.checkNetworkState() >= 0)
        {
          statusText.setText(R.string.STATUS_SIM_STS_MSG);
          registerButton.setVisibility(View.GONE);
          progressBar.setVisibility(View.VISIBLE);
          startOtpTimeout();
        }
        else
        {
          registerButton.setVisibility(View.VISIBLE);
          registerButton.setEnabled(true);
          progressBar.setVisibility(View.GONE);
          statusText.setText(R.string.OTP_VERIFICATION_FAILED_label);
          cancelButton.setVisibility(View.VISIBLE);
          customerCareText.setVisibility(View.VISIBLE);
        }
        otpText.setText(R.string.STATUS_SIM_REG_MSG);
        헤딩Text.setText(R.string.NEW_REGISTERED_SIM);
        registerButton.setText(R.string.SIM_REG_RETRY_VERIFICATION);
      }
      else
      {
        헤딩Text.setText(R.string.NEW_REGISTERED_SIM);
        
        otpText.setText(R.string.sim_subtext);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(5);
        checkRegistrationTimeout();
        simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sim_new_registered_green));
        mobileInput.setFocusable(false);
        registerButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        customerCareText.setVisibility(View.GONE);
      }
      statusText.setVisibility(View.VISIBLE);
      ((MainActivity)activity).hideKeyboard();
    }
    else
    {
      // With no SIM, only the texts are set and it returns before the register button is made
      // visible.
      if ((iccid == null) || (iccid.length() < 1))
      {
        헤딩Text.setText(R.string.SIM_NOT_FOUND);
        statusText.setText(R.string.NO_SIM);
        otpText.setText(R.string.NO_SIM_TEXT);
        registerButton.setText(R.string.REGISTER_SIM);
        return;
      }
      mobileInput.setText("");
      mobileInput.setEnabled(true);
      statusText.setText(R.string.UNREGISTERED_SIM);
      헤딩Text.setText(R.string.NEW_SIM_DETECTED_HEADING);
      otpText.setText(R.string.NEW_SIM_DETECTED_MSG);
      simLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sim_icon_red));
      simText.setText(getString(R.string.slot0) + SamsungSureUtils.getActiveSimIccId());
      mobileInput.setEnabled(true);
      mobileInput.setFocusable(true);
      registerButton.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Ticks once per second until millisToFinish has run out.
   */
  public final void startCountdown(long millisToFinish)
  {
    timer = new CountDownTimer(millisToFinish, 1000L)
    {
      @Override
      public void onTick(long millisUntilFinished)
      {
        // Progress measured against a 30-minute registration window
        int progress = (int)((1800000L - millisUntilFinished) / 1800000.0F * 100.0D);
        // Values of 5 or less keep the 5 set earlier. Example: 1500000 ms left gives (1800000 −
        // 1500000) / 1800000 × 100 = 16. More than 1800000 ms left gives a negative value, which
        // is skipped.
        if (progress > 5)
        {
          progressBar.setProgress(progress);
        }
        updateCountdownText(millisUntilFinished);
      }
      
      @Override
      public void onFinish()
      {
        // When the countdown ends, the update text replaces the last time-left text and the bar is
        // filled.
        statusText.setText(R.string.sim_update);
        progressBar.setProgress(100);
      }
    }.start();
  }
}
