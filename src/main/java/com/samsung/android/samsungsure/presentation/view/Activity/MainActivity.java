/*
 * Runs the app's main screen. At start it checks a stored license value, a device key, the KG flow
 * flag and the terms flag, then either hands off to another activity or fills the single container
 * R.id.creditRemainingFragment. Routing centres on routeByDeviceState, which reads the stored
 * DeviceHeaderModel in dm, derives simState and kgFlow, may start a sync thread, asks for
 * usage-stats, overlay and location access, and picks the credit, overdue, multi-loan, promoter,
 * pending, OTP or verification fragment. pollLoanStatus then fetches config through
 * AccountViewModel and observes it, and handleLoadResult may show an update prompt. Error dialogs
 * share the errordialog field; the retry callback reruns checkStartupState, and onResume reroutes
 * only after a pause has cleared active.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.iid.FirebaseInstanceId;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;

import java.util.Map;

import unnamed.AccountViewModel;
import unnamed.ActivityHelper;
import unnamed.AlarmScheduler;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsTracker2;
import unnamed.ConfigState;
import unnamed.CreditRemainingFragment;
import unnamed.DataSyncThread;
import unnamed.DialogHelper;
import unnamed.ErrorEvent;
import unnamed.FailureListener;
import unnamed.InitError;
import unnamed.KgNotificationFragment;
import unnamed.LicenseManager;
import unnamed.LoanCompletedFragment;
import unnamed.LoanSummaryFragment;
import unnamed.LocationApis;
import unnamed.LocationProvider;
import unnamed.Logger;
import unnamed.MultiLoanFragment;
import unnamed.NotificationHelper;
import unnamed.OtpSignFragment;
import unnamed.OtpVerificationFragment;
import unnamed.PaymentFragment;
import unnamed.PaymentOverDueFragment;
import unnamed.PendingFragment;
import unnamed.PermissionHelper;
import unnamed.PromoterCompleteFragment;
import unnamed.Resource;
import unnamed.SamsungSureUtils;
import unnamed.SessionManager;
import unnamed.SettingsResultCallback;
import unnamed.SimMissingError;
import unnamed.SmsVerificationFragment;
import unnamed.SuccessListener;
import unnamed.SurePreferences;
import unnamed.Task;
import unnamed.UpdateInfo;
import unnamed.UpdateManager;
import unnamed.UpdateManagerFactory;
import unnamed.ValidationError;
import unnamed.ViewModelFactory;

/**
 * Also receives the location-settings check started in requestLocationUpdate; onLocationResult may
 * open the system resolution dialog under request code 555, whose answer comes back through
 * onActivityResult.
 */
public class MainActivity extends AppCompatActivity implements SettingsResultCallback<LocationSettingsResult> {

    Intent intent;
    TextView textMsg;
    View supportcontactview;
    TextView emailview;
    TextView callview;
    /**
     * Whether the SIM counts as registered. routeByDeviceState sets it from
     * refreshSimRegistration, forces it true for InService and false in some simChange or
     * license-key cases; it gates polling, location requests and which sync thread starts.
     */
    private boolean simState;
    private ImageView logoView;
    private String kgFlag;
    /**
     * Copy of SurePreferences.isLocked() taken in routeByDeviceState. When true the overdue
     * fragment replaces the credit one, no location request is made, and pollLoanStatus schedules
     * an alarm job instead of fetching config.
     */
    private boolean kgFlow = false;
    /**
     * Holds the deep-link URI text only after handleIntentLink accepts a link; any other intent
     * sets it back to null.
     */
    private String deepL;
    Uri deepLinkData;
    private TextView contactSupportLbl;
    /**
     * Stored loan registration, read in onCreate and again on each onResume; null means no
     * registration yet, which sends startup to the prerequisite checks and the verification
     * screens.
     */
    DeviceHeaderModel dm;
    /**
     * Created while the activity is constructed, so it posts to the main thread; checkPolicy's
     * worker thread delivers its outcome through it, and message 5 on it is used around the
     * delayed poll.
     */
    Handler handler = new Handler();
    // Delayed re-poll of the current loan, scheduled from routeByDeviceState
    Runnable runnable = () -> {
        // Does nothing while no loan is stored; after polling it clears message 5 so
        // routeByDeviceState may queue the next delayed poll.
        if (dm != null && dm.deviceResponse() != null) {
            pollLoanStatus(dm.deviceResponse().loanid());
            if (handler != null) {
                handler.removeMessages(5);
            }
        }
    };

    /**
     * Set while a license activation started from this screen is pending, so checkStartupState
     * returns early instead of starting a second one; showValidationResult clears it.
     */
    private boolean adminRequested = false;
    /**
     * True between onResume and onPause. Being static, isInForeground can report it without a
     * reference to the activity.
     */
    public static boolean isForeground;

    /**
     * Starts true, so the first onResume does not repeat the routing onCreate already did; onPause
     * clears it and only onCreate sets it again, so every later onResume reroutes.
     */
    private boolean active = true;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Snapshot of the stored user loans taken in routeByDeviceState; a non-empty map leads to the
     * multi-loan fragment when hasLoanDevices agrees.
     */
    private Map<String, DeviceHeaderModel> loanDevices;

    /**
     * Assigned only in the onCreate branch that runs checkStartupState; pollLoanStatus and
     * handleLoadResult skip their location steps while it is null.
     */
    LocationProvider syncManager;
    /**
     * Keeps the location-settings resolution from opening twice: set when it is started, cleared
     * when its result arrives and in onStop.
     */
    private boolean locationRequested;
    /**
     * The current error or permission dialog. The four showError methods dismiss it before
     * replacing it, and routeByDeviceState builds a permission dialog only when none is showing.
     */
    AlertDialog errordialog;
    private String referrer;
    private UpdateManager appUpdateManager;
    AccountViewModel viewModel;
    /**
     * Passed under the key "contract" into the credit and multi-loan fragments' arguments.
     */
    boolean contractSigned;
    Activity activity;
    ActivityHelper sr;
    private Task<UpdateInfo> appUpdateTask;
    AlertDialog updatedialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before the layout is inflated
        // below.
        this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        Logger.error(TAG, "onCreate");
        activity = this;


        // Lets this screen appear above the lock screen.
        setShowWhenLocked(true);

        kgFlag = getIntent().getStringExtra("KgFlag");
        active = true;
        setContentView(R.layout.activity_main);
        sr = ActivityHelper.from(this);

        textMsg = findViewById(R.id.message);
        supportcontactview = findViewById(R.id.supportcontact);
        contactSupportLbl = findViewById(R.id.contactSupportLbl);
        contactSupportLbl.setVisibility(View.GONE);
        logoView = findViewById(R.id.sureLogo);
        // Scoped to this activity; its config data is fetched and observed in pollLoanStatus.
        viewModel = ViewModelProviders.of(this,
                        new ViewModelFactory()).
                get(AccountViewModel.class);

        emailview = findViewById(R.id.emailadd);
        callview = findViewById(R.id.callTxt);
        // Builds a send intent addressed to the support mailbox, restricted to one mail app
        // package and offered through a chooser.
        emailview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.setType("text/html");
                emailIntent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(emailIntent, "Send mail"));
            }
        });

        callview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LicenseManager.getInstance(MainActivity.this.getApplication()).callSupport();
            }
        });
        // Read before the branches below because the factory-reset check and checkStartupState
        // both depend on it.
        dm = SurePreferences.getInstance().getLoanRegInfo();

        // Notification permission is a runtime grant only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationHelper.requestNotificationPermission(this);
        }

        // Enrollment handling needs three things: checkLicense passing (a license value longer
        // than two characters after trimming), no stored device key, and the KG flow flag; any
        // other case goes to the terms or info screen.
        if (checkLicense() && TextUtils.isEmpty(SurePreferences.getInstance().getDeviceKey()) && SurePreferences.getInstance().isKgFlow()) {
            // With a stored enroll value and a positive tab type, the QR scanning activity takes
            // over and this one finishes.
            if (!TextUtils.isEmpty(SurePreferences.getInstance().getEnrollVal()) && SurePreferences.getInstance().getTabType() > 0) {
                openQrScanner();
            } else {
                // Factory reset stays allowed while a stored loan is in any state other than
                // InService or preLocked, compared ignoring case.
                if (dm != null && !dm.deviceResponse().deviceState().equalsIgnoreCase("InService") && !dm.deviceResponse().deviceState().equalsIgnoreCase("preLocked")) {
                    LicenseManager.getInstance(this).setFactoryResetEnabled(true);
                }
                checkStartupState();
                // Created after checkStartupState has run, so a pollLoanStatus call made
                // synchronously inside it finds syncManager null and skips the GPS start.
                syncManager = LocationProvider.getInstance(this);
                appUpdateManager = UpdateManagerFactory.create(this);

            }
        } else {
            // Outside enrollment, terms not yet accepted open the about screen and anything else
            // opens the info screen; both paths finish this activity.
            if (!SurePreferences.getInstance().isTosAccepted()) {
                startActivity(new Intent(activity, AboutActivity.class));
                finish();
            } else {
                openSureInfo();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent in handleIntentLink read this new intent
        // rather than the one that first launched the activity.
        setIntent(intent);
        // The referrer is captured before handleIntentLink, which accepts a link only when this
        // value equals the expected android-app referrer.
        if (activity.getReferrer() != null) {
            referrer = activity.getReferrer().toString();
        }
        // Deep links are taken only while no loan is registered; with one, the link is ignored.
        if(dm == null){
            handleIntentLink();
        }else{
            Logger.debug(TAG, " No link will be processed ");
        }

    }

    @Override
    protected void onPause() {
        active = false;
        // A dialog that is no longer showing is forgotten; one still on screen is kept so it is
        // not rebuilt on resume.
        if (errordialog != null && !errordialog.isShowing()) {
            errordialog = null;
        }
        // The update prompt is closed on pause; showUpdateDialogIfNeeded builds a new one the next
        // time config loads.
        if (updatedialog != null) {
            updatedialog.dismiss();
        }
        isForeground = false;
        Logger.error(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the routing below uses the current stored registration.
        dm = SurePreferences.getInstance().getLoanRegInfo();
        if (!active) {
            if (dm == null) {
                if (!checkPrerequisites()) return;
                checkStartupState();
            } else {
                routeByDeviceState();
            }
        }
        // Runs on every resume, the first one included, so a required update is offered again each
        // time the screen returns.
        checkForUpdate();
        isForeground = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onActivityStop in onStop so the location provider follows this screen's
        // visibility.
        LocationProvider.getInstance(this).onActivityStart();
    }

    @Override
    protected void onStop() {
        // Any progress overlay is removed before stopping, and clearing locationRequested lets the
        // next start ask again for the location setting.
        AnalyticsTracker2.dismissProgress(activity);
        super.onStop();
        locationRequested = false;
        LocationProvider.getInstance(this).onActivityStop();
    }

    /**
     * Shows progress, applies the base policy through LicenseManager on a new thread, hides the
     * progress from that thread, then posts the outcome to handler so onPolicyValid or
     * onPolicyInvalid run on the main thread, where views may be changed.
     */
    public void checkPolicy() {
        AnalyticsTracker2.showProgress(this, true, R.string.validate_policy);
        textMsg.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean res = LicenseManager.getInstance(getApplicationContext()).applyBasePolicy();
                Log.d(TAG, " Policy " + res);
                AnalyticsTracker2.showProgress(activity, false, R.string.validate_policy);
                // Without a handler the outcome is dropped and neither follow-up runs.
                if (handler != null) {
                    if (res) {
                        handler.post(() -> onPolicyValid());
                    } else {
                        handler.post(() -> onPolicyInvalid());
                    }
                }

            }

            // Reads the registration from preferences rather than dm; an unregistered device must
            // pass checkPrerequisites before verification, a registered one is routed by state.
            private void onPolicyValid() {
                if (SurePreferences.getInstance().getLoanRegInfo() == null) {
                    if (!checkPrerequisites()) return;
                    showVerificationFragment();
                } else {
                    routeByDeviceState();
                }
            }

            // Brings the support views back with the policy error text and a non-finishing
            // validation error dialog whose confirm reruns checkStartupState when online.
            private void onPolicyInvalid() {
                showViews();
                textMsg.setText(R.string.policyerror);
                showErrorDialog(new ValidationError(), false);
            }
        }).start();

    }

    /**
     * Picks the startup path. It routes at once for a locked loan, a stored loan with no lock
     * schedule, or the RSetup state; with the KLM activate flag or an active device admin it
     * routes, verifies, applies policy or starts license activation; with neither it hands the
     * activity to LicenseManager, checks the session and asks for device admin.
     */
    private void checkStartupState() {
        hideViews();

        // With dm null in the RSetup state, routeByDeviceState finds no loan id and falls through
        // to the verification fragment.
        if (isLoanLocked() || (dm != null && dm.deviceResponse().lockSchedule() == null) || SurePreferences.getInstance().isRSetupState()) {
            routeByDeviceState();
            return;
        }
        boolean mode = SurePreferences.getInstance().getKlmActivateState();
        Logger.error(TAG, "Model chck" + mode);

        if (mode || LicenseManager.getInstance(getApplicationContext()).isAdminActive()) {
            // Returns while an activation started earlier is still pending, so no second
            // activation begins.
            if (adminRequested) {
                return;
            }
            // KLM mode or a base policy already applied lead to verification (unregistered) or
            // routing (registered); app-management permission alone routes InService loans
            // directly and applies the policy first for others.
            if (mode || SurePreferences.getInstance().isBasePolicy() ||
                    PermissionHelper.hasAppManagementPermission(activity)) {
                if (mode || SurePreferences.getInstance().isBasePolicy()) {
                    adminRequested = false;
                    if (dm == null) {
                        if (!checkPrerequisites()) return;
                        showVerificationFragment();
                    } else {
                        routeByDeviceState();
                    }
                } else if (dm != null && dm.deviceResponse() != null && dm.deviceResponse().deviceState().equalsIgnoreCase("InService")) {
                    routeByDeviceState();
                    return;
                } else {
                    checkPolicy();
                    adminRequested = false;
                }

            } else {
                // Neither flag nor permission: the license receiver is registered and progress
                // shown before activation starts, and a false return from activateLicense goes
                // straight to onActivationFailed.
                LicenseManager.getInstance(getApplicationContext()).registerLicenseReceiver(activity);
                showLicenseProgress(activity, true);
                adminRequested = true;
                if (!LicenseManager.getInstance(getApplicationContext()).activateLicense(null)) {
                    LicenseManager.getInstance(getApplicationContext()).onActivationFailed(activity);
                }
            }
            adminRequested = false;
        } else {
            // Without admin, LicenseManager gets this activity and setActiveAdmin is called;
            // onActivityResult's request code 1 branch later starts license activation once admin
            // is active.
            LicenseManager.getInstance(getApplicationContext()).setActivity(activity);
            SessionManager.checkSession();
            LicenseManager.getInstance(getApplicationContext()).setActiveAdmin(activity);
        }
    }


    /**
     * Checks in order: network (a negative state counts as offline), phone-state permission, a SIM
     * in slot 0, then a Firebase token. The first failure shows its own non-finishing error dialog
     * and returns false; true comes back only when all pass. Example: online with permission but
     * slot 0 empty gives SimMissingError.
     */
    private boolean checkPrerequisites() {
        boolean state = PermissionHelper.hasPhoneStatePermission(activity);
        if (SamsungSureUtils.checkNetworkState() >= 0) {
            if (state) {
                if (!SamsungSureUtils.hasSimInSlot0()) {
                    showErrorDialog(new SimMissingError(), false);
                } else {
                    if (FirebaseInstanceId.getInstance() == null || FirebaseInstanceId.getInstance().getToken() == null) {
                        showErrorDialog(new InitError("Wait for firebase init"), false);
                    } else {
                        return true;
                    }
                }
            } else {
                showErrorDialog(new ValidationError(), false);
            }
        } else {
            showErrorDialog(new ErrorEvent(), false);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 branch: once device admin is active, license activation starts with the
        // receiver registered and progress shown, the same as in checkStartupState.
        if (requestCode == 1) {
            if (LicenseManager.getInstance(getApplicationContext()).isAdminActive()) {
                Logger.debug(TAG, "Admin enabled");
                adminRequested = true;
                LicenseManager.getInstance(getApplicationContext()).registerLicenseReceiver(activity);
                showLicenseProgress(activity, true);
                LicenseManager.getInstance(getApplicationContext()).activateLicense(null);
            }

        } else if (requestCode == 555) {
            // Answer to the resolution started in onLocationResult under 555; the guard is cleared
            // whatever the answer, and only RESULT_OK requests location updates.
            locationRequested = false;
            switch (resultCode) {

                case Activity.RESULT_OK:
                    syncManager.requestUpdates(50);
                    // All required changes were successfully made
                    break;
                case Activity.RESULT_CANCELED:
                    Logger.debug(TAG, "User not agreed to turn on location");
                    break;
            }
        } else {
            // 103 is the request code passed to startUpdateFlowForResult; a declined or failed
            // update triggers checkForUpdate again, which can restart the flow.
            if (requestCode == 103) {
                if (resultCode != RESULT_OK) {
                    checkForUpdate();
                }

            } else {
                // Any request code not handled above finishes the activity.
                Logger.debug(TAG, "Skipped Admin");
                activity.finish();
            }

        }
    }


    /**
     * Returns false in every case, so the conditions in checkStartupState, routeByDeviceState and
     * pollLoanStatus that test it depend only on their other parts.
     */
    public boolean isLoanLocked() {
        return false;
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.creditRemainingFragment);
        if (f != null && f instanceof CreditRemainingFragment ||
                f instanceof PaymentOverDueFragment || f instanceof MultiLoanFragment
                || f instanceof LoanCompletedFragment || f instanceof OtpVerificationFragment || f instanceof KgNotificationFragment
                || f instanceof SmsVerificationFragment
                || f instanceof PendingFragment
                || f instanceof PromoterCompleteFragment) {

            if (f instanceof PaymentOverDueFragment) {
                return;
            } else {
                moveTaskToBack(true);
                return;
            }

        }
        // Any exception from popping the back stack is logged and the press is otherwise ignored.
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStackImmediate();
            }

            if (f == null) {
                moveTaskToBack(true);
            }

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());

        }
    }

    /**
     * Keeps the intent's data URI in deepL only for a VIEW action that carries data and whose
     * referrer matches the expected android-app value; anything else clears deepL.
     */
    private void handleIntentLink() {
        intent = getIntent();
        String action = intent.getAction();
        deepLinkData = intent.getData();
        if ((((action != null) && action.equals(android.content.Intent.ACTION_VIEW))
                && (null != deepLinkData) && referrer != null && referrer.equals("android-app://com.samsung.android.kgclient"))) {
            deepL = deepLinkData.toString();
        } else {
            deepL = null;
        }
    }

    /**
     * Passes the loan id and the flag under the key multi_loan to PaymentFragment, replacing the
     * container and adding a back-stack entry.
     */
    public void showSingleLoanFragment(DeviceHeaderModel loanrespose, boolean simState) {
        Fragment fragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loanId", loanrespose.deviceResponse().loanid());
        bundle.putBoolean("multi_loan", simState);
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.id.creditRemainingFragment);
    }

    /**
     * Unlike replaceFragment this adds no back-stack entry and uses commit, which throws if the
     * activity's state has already been saved.
     */
    public void showPromoterFragment(String code, String loanid) {
        Fragment fragment = new PromoterCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("loanid", loanid);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        ft.replace(R.id.creditRemainingFragment, fragment);
        ft.commit();

    }

    public void openSelfieVerification() {
        Intent selfieIntent = new Intent(activity, SelfieVerificationActivity.class);
        startActivity(selfieIntent);
    }

    /**
     * Synchronized on the activity. commitAllowingStateLoss lets the transaction go through after
     * state is saved, at the cost of losing it if the activity is recreated; isLoanFragmentShown
     * later keeps routing from covering the fragments placed here.
     */
    public synchronized void replaceFragment(@NonNull Fragment fragment, int viewId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(viewId, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static boolean isInForeground() {
        return isForeground;
    }

    public DeviceHeaderModel getDeviceModel() {
        return dm;
    }

    /**
     * Only replaces the cached model; showDeviceHeader also reroutes.
     */
    public void setDeviceModel(DeviceHeaderModel dm) {
        this.dm = dm;
    }

    public void setContractSigned(boolean contractSigned) {
        this.contractSigned = contractSigned;
    }

    /** A verified promoter code is not asked for again. */
    public void onPromoterVerified() {
        SurePreferences.getInstance().setSkipCodeState(true);
    }

    /** Shows the screen that the given loan's state calls for. */
    public void showDeviceHeader(DeviceHeaderModel deviceModel) {
        // routeByDeviceState reads dm, so the model must be stored first.
        setDeviceModel(deviceModel);
        routeByDeviceState();
    }

    /**
     * Adds rather than replaces: any fragment already in the container is removed in the same
     * transaction, and the entry is pushed under the new fragment's class name, so popping it
     * brings the removed one back.
     */
    public synchronized void showFragment(@NonNull Fragment fragment, int viewId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String tag = fragment.getClass().getName();
        // Check if this fragment is already running
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(viewId);
        if (currentFragment != null) {
            Logger.debug(TAG,
                    getClass().getSimpleName()
                            + " Fragment already existing."
                            + "System might have recreated activity");
            transaction.remove(currentFragment);
        }
        transaction.add(viewId, fragment);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Routes only when a uuid longer than two characters, a loan id and a SIM ICCID all exist,
     * otherwise shows verification. It then refreshes simState and kgFlow, may start a sync
     * thread, and checks in order OTP (API 28 and below), firmware and promoter code, usage-stats
     * and overlay access, before picking the loan screen and scheduling the next poll.
     */
    public void routeByDeviceState() {
        String loanId = null;
        if (dm != null && dm.deviceResponse() != null) {
            loanId = dm.deviceResponse().loanid();
        }
        String uuid = SurePreferences.getInstance().getUuid();
        if (uuid != null && uuid.length() > 2 && !TextUtils.isEmpty(loanId) && hasPhoneNumber()) {
            loanDevices = SurePreferences.getInstance().getUserLoans();
            // A loan with no lock schedule is handled as closed: alarms are cancelled,
            // LicenseManager is told, and the status is polled once, unless a payment or summary
            // screen is already up.
            if (dm.deviceResponse().lockSchedule() == null) {
                if (isLoanFragmentShown()) return;
                AlarmScheduler.cancelAll2(activity);
                LicenseManager.getInstance(activity).onLoanClosed();
                pollLoanStatus(dm.deviceResponse().loanid());
            }
            simState = SamsungSureUtils.refreshSimRegistration();
            Logger.error(TAG, "Simstate " + simState);
            kgFlow = SurePreferences.getInstance().isLocked();
            // InService forces simState true. simChange or a stored license key forces it false
            // when an OTP is required or a license key exists; example: simChange with otpRequired
            // false and no license key keeps the refreshed simState.
            if (dm.deviceResponse().deviceState().equalsIgnoreCase("InService")) {
                simState = true;
            } else {
                if (dm.deviceResponse().deviceState().equalsIgnoreCase("simChange") || LicenseManager.getInstance(SamsungSure.getAppContext()).hasLicenseKey()) {
                    if (dm.deviceResponse().otpRequired() || LicenseManager.getInstance(SamsungSure.getAppContext()).hasLicenseKey()) {
                        simState = false;
                    }
                    if (!simState && !kgFlow) {
                        startSyncThread(true, loanId);
                    }
                    Logger.error(TAG, "Simstate  verification" + simState);
                } else {
                    // Outside the KG state a sync thread starts either way here: autosync for an
                    // unverified SIM, plain sync for a verified one; startSyncThread skips both
                    // while its alarm job is pending.
                    if (!simState && !kgFlow) {
                        startSyncThread(true, loanId);
                    }
                    if (simState && !kgFlow) {
                        startSyncThread(false, loanId);
                    }
                }
            }
            // On API 28 and below a required OTP outranks every other screen, except in the
            // simChange state.
            if ((Build.VERSION.SDK_INT <= 28) && !dm.deviceResponse().deviceState().equalsIgnoreCase("simChange")) {
                if (dm.deviceResponse().otpRequired()) {
                    showOtpVerification();
                    return;
                }
            }
            String promoterCode = dm.deviceResponse().promoterCode();
            // A promoter code with the firmware check not passed shows the pending screen; with
            // the check passed and the skip flag unset it shows the promoter screen, and
            // onPromoterVerified sets that flag so this step is passed afterwards.
            if (!SurePreferences.getInstance().isFirmwareCheckPassed() && (promoterCode != null) && !promoterCode.isEmpty()) {
                showPendingFragment();
                return;
            } else if (promoterCode != null && promoterCode.length() > 0 && !SurePreferences.getInstance().getSkipCodeState()) {
                showPromoterFragment(dm.deviceResponse().promoterCode(), dm.deviceResponse().loanid());
                return;
            } else {
                if (!isLoanLocked()) {
                    // Usage-stats access is required first, then overlay access when the RTop
                    // state is set; a missing one shows its dialog unless one is already showing
                    // and stops this pass, so the next onResume routes again.
                    if (!PermissionHelper.hasUsageStatsPermission(this)) {
                        if (this.errordialog == null || this.errordialog != null && !this.errordialog.isShowing()) {
                            errordialog = DialogHelper.showAlertDialog(this, 0, false, null);
                        }
                        return;
                    }
                    if (SurePreferences.getInstance().isRTopState()) {
                        if (!PermissionHelper.hasOverlayPermission(this)) {
                            if (this.errordialog == null || !this.errordialog.isShowing()) {
                                errordialog = DialogHelper.showAlertDialog(this, 1, false, null);
                            }
                            return;
                        }
                    }
                    requestLocationUpdate();
                }
                // Payment and summary screens opened from a loan are left in place.
                if (isLoanFragmentShown()) return;
                // Stored loans lead to the multi-loan screen; otherwise the KG state picks the
                // overdue screen and anything else the credit screen.
                if (loanDevices != null && loanDevices.size() > 0) {
                    if (hasLoanDevices()) {
                        showLoanDetailFragment(dm, simState);
                    } else {
                        if (kgFlow) {
                            showLoanStatusFragment(dm, simState);
                        } else {
                            showCreditFragment(dm, simState);
                        }

                    }
                } else {
                    if (kgFlow) {
                        showLoanStatusFragment(dm, simState);
                    } else {
                        showCreditFragment(dm, simState);
                    }

                }
                if (handler != null) {
                    // A verified SIM outside the KG state polls right away; every other case polls
                    // later through runnable.
                    if (!kgFlow && simState) {
                        pollLoanStatus(dm.deviceResponse().loanid());
                    } else {

                        // Delay derived from the numeric loan id; a non-numeric id polls without
                        // delay.
                        long interval = 0;
                        try {
                            // Example: loan id " 42 " trims to 42 and gives 42 * 300 = 12600 ms;
                            // ids above Long.MAX_VALUE / 300 wrap around when multiplied.
                            interval = Long.parseLong(loanId.trim()) * 300;
                        } catch (NumberFormatException e) {
                            Logger.info(TAG, e.getMessage());
                        }

                        // A new message 5 is queued only when none is pending, and any queued
                        // runnable is removed before posting, so repeated routing restarts the
                        // delay instead of stacking polls.
                        if (runnable != null && !handler.hasMessages(5)) {
                            handler.sendEmptyMessage(5);
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, interval);
                        }
                    }
                }
            }
        } else {
            showVerificationFragment();
        }
        // The fragment screens cover the support views, so they are hidden after every pass,
        // including the verification fallback.
        hideViews();
    }

    public boolean getSimState() {
        return simState;
    }

    /**
     * Whether the dashboard's SIM registration tab stays closed: it is, once this device's SIM is
     * verified (the state the single-loan screens read through getSimState).
     */
    public boolean isOtherTabActive() {
        return getSimState();
    }

    /**
     * Does nothing offline. With a verified SIM outside the KG state it starts GPS and location
     * updates, fetches config and observes the result with handleLoadResult; otherwise it
     * schedules alarm job 23 unless one is already pending.
     */
    public void pollLoanStatus(String loanid) {
        if (SamsungSureUtils.checkNetworkState() < 0) {
            return;
        }
        if (!kgFlow && simState) {
            if (!isLoanLocked() && syncManager != null) {
                LicenseManager.getInstance(this).startGps(true);
                syncManager.requestUpdates(50);
            }
            ConfigState configResource = viewModel.getConfig().getValue();
            // A null value means no fetch yet; a fetch still in progress is not started again.
            if (configResource == null || configResource.getStatus() != Resource.Status2.IN_PROGRESS) {
                viewModel.fetchConfig(loanid, 2000L);
            }
            // The observer is added after the fetch whenever none is attached, which keeps
            // duplicate observers from piling up.
            if (!viewModel.getConfig().hasObservers()) {
                viewModel.getConfig().observe(MainActivity.this,
                        res -> handleLoadResult(res));
            }
        } else {
            if (!AlarmScheduler.hasPendingJob(SamsungSure.getAppContext(), 23)) {
                AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 23, 14400000L, 0, "");
            }
        }

    }

    /**
     * On success with a non-zero auto-update setting, the version check runs one second later, but
     * only for a verified SIM outside the KG state; any result other than in-progress also tells
     * syncManager the config has loaded.
     */
    private void handleLoadResult(ConfigState configResource) {
        if (configResource.getStatus() == Resource.Status2.SUCCESS && SurePreferences.getInstance().getAutoUpdate() != 0) {
            if (!kgFlow && simState && handler != null) {
                handler.postDelayed(() -> onUpdateDelay(), 1000);
            }

        }
        if (syncManager != null && configResource.getStatus() != Resource.Status2.IN_PROGRESS)
            syncManager.onConfigLoaded();
    }

    /**
     * Asks appUpdateManager for update info; when availability is 2 with type 1 allowed, or
     * availability is 3, it starts the update flow with request code 103, whose result returns to
     * onActivityResult. Failures are only logged.
     */
    private void checkForUpdate() {
        appUpdateTask = appUpdateManager.getUpdateInfo();
        if (appUpdateTask != null) {
            appUpdateTask.addOnSuccessListener(new SuccessListener<UpdateInfo>() {
                @Override
                public void onSuccess(UpdateInfo appUpdateInfo) {
                    if ((appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1) || appUpdateInfo.updateAvailability() == 3)) {
                        try {
                            Logger.debug(TAG, "Immediate Update available");
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, MainActivity.this, 103);
                        } catch (IntentSender.SendIntentException e) {
                            Logger.error(TAG, "StartUpdateManager " + e.getMessage());
                        }

                    }
                }

            }).addOnFailureListener(new FailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger.error(TAG, "UpdateAPI failure :" + e.getMessage());
                }
            });
        }
    }

    private void onUpdateDelay() {
        showUpdateDialogIfNeeded();
    }

    /**
     * Compares the version stored in preferences with the installed version code; example: stored
     * 42 and installed 40 shows the dialog, whose confirm opens the market page, while 42 and 42
     * do nothing. A dialog already showing is not rebuilt.
     */
    private void showUpdateDialogIfNeeded() {
        int appVersion = SurePreferences.getInstance().getApkVersion();
        int localVersion = SamsungSureUtils.getAppVersionCode();
        if (localVersion < appVersion) {
            if (updatedialog == null || !updatedialog.isShowing()) {
                updatedialog = DialogHelper.showAlertDialog(activity, 9, false, () -> openPlayStore());
            }
        }
    }

    private void openPlayStore() {
        openMarketPage();
    }

    /**
     * Builds a market details URI for this app's own package name.
     */
    private void openMarketPage() {
        Intent marketintent = new Intent(Intent.ACTION_VIEW);
        marketintent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        startActivity(marketintent);
    }

    /**
     * Skips when a MultiLoanFragment already holds the container; the loan goes in as the text of
     * deviceResponse's toString, along with simState and contractSigned.
     */
    public void showLoanDetailFragment(DeviceHeaderModel deviceModel, boolean simState) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.creditRemainingFragment);
        if (f != null && f instanceof MultiLoanFragment) {
            return;
        }
        MultiLoanFragment detailFragment = new MultiLoanFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SimState", simState);
        bundle.putString("loan", deviceModel.deviceResponse().toString());
        bundle.putBoolean("contract", contractSigned);
        detailFragment.setArguments(bundle);
        showFragment(detailFragment, R.id.creditRemainingFragment);
    }

    /**
     * Opens a LoanSummaryFragment for one loan id through replaceFragment; isLoanFragmentShown
     * then keeps routing from covering it.
     */
    public void showMultiLoanFragment(String loanId, boolean simState) {
        Fragment loanFragment = new LoanSummaryFragment();
        Bundle detailBundle = new Bundle();
        detailBundle.putString("loanId", loanId);
        detailBundle.putBoolean("multi_loan", simState);
        loanFragment.setArguments(detailBundle);
        replaceFragment(loanFragment, R.id.creditRemainingFragment);
    }

    public void showCreditFragment(DeviceHeaderModel loanresponse, boolean simState) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.creditRemainingFragment);
        // A closed loan (no lock schedule) has nothing left to pay: it is shown as completed.
        if (loanresponse.deviceResponse().lockSchedule() == null) {
            if (!(f instanceof LoanCompletedFragment)) {
                showFragment(new LoanCompletedFragment(), R.id.creditRemainingFragment);
            }
            return;
        }
        // An existing credit screen is kept, so repeated routing does not rebuild it.
        if (f != null && f instanceof CreditRemainingFragment) {
            return;
        }
        CreditRemainingFragment creditfragment = new CreditRemainingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SimState", simState);
        bundle.putString("loan", loanresponse.deviceResponse().toString());
        bundle.putBoolean("contract", contractSigned);
        creditfragment.setArguments(bundle);
        showFragment(creditfragment, R.id.creditRemainingFragment);
    }

    /**
     * Skips when the overdue screen is already shown; back presses are ignored on that screen.
     */
    public void showLoanStatusFragment(DeviceHeaderModel deviceModel, boolean simState) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.creditRemainingFragment);
        if (f != null && f instanceof PaymentOverDueFragment) {
            return;
        }
        PaymentOverDueFragment detailFragment = new PaymentOverDueFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SimState", simState);
        bundle.putString("loan", deviceModel.deviceResponse().toString());
        detailFragment.setArguments(bundle);
        showFragment(detailFragment, R.id.creditRemainingFragment);
    }

    /**
     * The OTP screen is added only once; routeByDeviceState returns right after calling this.
     */
    public void showOtpVerification() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.creditRemainingFragment);
        if (f != null && f instanceof OtpVerificationFragment) {
            return;
        }
        Logger.info(TAG, "launching otp verification");
        showFragment(new OtpVerificationFragment(), R.id.creditRemainingFragment);

    }

    /**
     * Opens OtpSignFragment with the argument "estore", unless one already holds the container.
     */
    public void showEstoreFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.creditRemainingFragment);
        if (f != null && f instanceof OtpSignFragment) {
            return;
        }
        showFragment(OtpSignFragment.newInstance("estore"), R.id.creditRemainingFragment);
    }

    /**
     * UI state 1 selects KgNotificationFragment and any other value SmsVerificationFragment; a
     * matching fragment already in place is left alone.
     */
    public void showVerificationFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.creditRemainingFragment);
        if (SurePreferences.getInstance().getUiState() == 1) {
            if (f != null && f instanceof KgNotificationFragment) {
                return;
            }
            Logger.info(TAG, "KgNotificationFragment");
            showFragment(new KgNotificationFragment(), R.id.creditRemainingFragment);
        } else {
            if (f != null && f instanceof SmsVerificationFragment) {
                return;
            }
            Logger.info(TAG, "SmsVerificationFragment ");
            showFragment(new SmsVerificationFragment(), R.id.creditRemainingFragment);
        }
    }

    /**
     * True only for PaymentFragment and LoanSummaryFragment, the two screens added through
     * replaceFragment; routing returns early for them.
     */
    public boolean isLoanFragmentShown() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.creditRemainingFragment);
        if (f != null && (f instanceof PaymentFragment || f instanceof LoanSummaryFragment)) {
            return true;
        }
        return false;
    }

    /**
     * Uses ErrorFinishCallback: confirm and cancel finish the activity only when finish is true,
     * and dismiss shows the verification screen.
     */
    public void showError(Throwable e, boolean finish) {
        Logger.error(TAG, "//////////////////// Sure Error ////////////////////");
        Logger.error(TAG, e.getMessage());
        Logger.error(TAG, "////////////////////////////////////////////////////");
        if (errordialog != null) {
            errordialog.dismiss();
        }
        errordialog = DialogHelper.createErrorDialog(this, e, false, true, new ErrorFinishCallback(finish));

    }

    /**
     * Uses ErrorRetryCallback: confirm reruns checkStartupState when online, otherwise shows a
     * network error; dismiss and cancel finish the activity only when dismiss is true.
     */
    public void showErrorWithRetry(Throwable e, boolean dismiss) {
        Logger.error(TAG, "//////////////////// Sure Error ////////////////////");
        Logger.error(TAG, e.getMessage());
        Logger.error(TAG, "////////////////////////////////////////////////////");
        if (errordialog != null) {
            errordialog.dismiss();
        }
        errordialog = DialogHelper.createErrorDialog(this, e, false, true, new ErrorRetryCallback(dismiss));

    }

    /**
     * Same retry callback as showErrorWithRetry, but finish is also passed to the dialog builder
     * along with the callback.
     */
    public void showErrorDialog(Throwable e, boolean finish) {
        Logger.error(TAG, "//////////////////// Sure Error ////////////////////");
        Logger.error(TAG, e.getMessage());
        Logger.error(TAG, "////////////////////////////////////////////////////");
        if (errordialog != null) {
            errordialog.dismiss();
        }
        errordialog = DialogHelper.createErrorDialog(this, e, true, finish, new ErrorRetryCallback(finish));

    }

    /**
     * The caller supplies the callback, and the dialog comes from createRetryErrorDialog rather
     * than createErrorDialog.
     */
    public void showErrorWithCallback(Throwable throwable, DialogHelper.DialogCallback callback) {
        Logger.error(TAG, "//////////////////// Sure Error ////////////////////");
        Logger.error(TAG, throwable.getMessage());
        Logger.error(TAG, "////////////////////////////////////////////////////");
        if (errordialog != null) {
            errordialog.dismiss();
        }
        errordialog = DialogHelper.createRetryErrorDialog(this, throwable, callback);
    }

    /**
     * No thread starts while alarm job 18 is pending; exceptions from the check or from starting
     * the thread are logged and dropped.
     */
    private void startSyncThread(boolean autosync, String loanId) {
        try {
            if (AlarmScheduler.hasPendingJob(activity, 18)) {
                return;

            }
            new DataSyncThread(autosync, loanId).start();
        } catch (Exception e) {
            Logger.debug(TAG, e.getMessage());
        }
    }

    public void showLicenseProgress(Activity act, boolean status) {
        AnalyticsTracker2.showProgress(act, status, R.string.validate_license);
    }

    @Override
    public void onLocationResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();

        // Only RESOLUTION_REQUIRED acts, and at most once until locationRequested is cleared in
        // onActivityResult or onStop.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    if (!locationRequested) {
                        locationRequested = true;
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        status.startResolutionForResult(MainActivity.this, 555);

                    }
                } catch (IntentSender.SendIntentException e) {
                    Log.d(TAG, "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.d(TAG, "Location settings are inadequate, and cannot be "
                        + "fixed here. Dialog not created.");

                break;
        }
    }

    /**
     * Runs only for a verified SIM outside the KG state with no location request in progress.
     */
    private void requestLocationUpdate() {
        if (simState && !kgFlow && !locationRequested && !LocationProvider.getInstance(this).isRequestInProgress()) {
            long time = System.currentTimeMillis();

            String location = SurePreferences.getInstance().getLastKnownLocation();

            // The third comma-separated field is read as a millisecond time; a record within one
            // hour (3600000 ms) either way skips the settings check. Example: stored 1000000 and
            // now 2800000 differ by 1800000, so no check.
            String[] loc = location.split(",", 3);
            boolean locNull = true;
            if (loc != null && loc.length == 3) {
                long lastRec = Long.parseLong(loc[2]);
                if (Math.abs(time - lastRec) <= 3600000L) {
                    locNull = false;
                }
            }
            if (locNull) {
                LocationApis.settingsApi.checkLocationSettings(LocationProvider.getInstance(this).getApiClient(), LocationProvider.getInstance(this).getSettingsRequest()).setResultCallback(this);
            }
        }

    }

    /**
     * State 1 shows the support views, a validation error and the failure text; any other value
     * hides them and applies the base policy if not yet applied. Either way progress hides and
     * adminRequested clears, so checkStartupState can proceed again.
     */
    public void showValidationResult(int state) {
        showLicenseProgress(activity, false);
        if (state == 1) {
            contactSupportLbl.setVisibility(View.VISIBLE);
            textMsg.setVisibility(View.VISIBLE);
            supportcontactview.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
            showErrorDialog(new ValidationError(), false);
            textMsg.setText(R.string.validate_fail);
        } else {
            contactSupportLbl.setVisibility(View.INVISIBLE);
            textMsg.setVisibility(View.INVISIBLE);
            supportcontactview.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            textMsg.setText(R.string.validate_success);
            if (!SurePreferences.getInstance().isBasePolicy()) {
                checkPolicy();
            }
        }
        adminRequested = false;
    }

    /**
     * A missing value, or one of two characters or fewer after trimming, fails; example: " ab "
     * trims to "ab", length 2, fails. A failure logs by session state and records a licenseerror
     * event; an exception while reading leaves the value null and shows a toast.
     */
    private boolean checkLicense() {
        String licenseKey = null;
        try {
            licenseKey = SurePreferences.getInstance().getInitLicense();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            Toast.makeText(activity, "Error getting data", Toast.LENGTH_LONG).show();
        }

        if (licenseKey == null || licenseKey.trim().length() <= 2) {
            if (SessionManager.checkSession() != -1) {
                Logger.error(TAG, "Not able to reinit app");
            } else {
                Logger.error(TAG, "Store error");
            }
            AnalyticsTracker.getInstance(activity).trackEvent("licenseerror");
            return false;
        }
        return true;
    }

    private void openSureInfo() {
        Intent infoActivity = new Intent(activity, SureInfoActivity.class);
        startActivity(infoActivity);
        activity.finish();
    }

    private void openQrScanner() {
        Intent qrscan = new Intent(activity, QRCodeScanningActivity.class);
        startActivity(qrscan);
        activity.finish();
    }

    /**
     * Counts as having a number when the SIM ICCID read for this Android version is non-empty.
     */
    private boolean hasPhoneNumber() {
        return !TextUtils.isEmpty(SamsungSureUtils.getSimIccIdForVersion());
    }

    /**
     * Re-reads preferences instead of using loanDevices, so it reflects loans saved since routing
     * began.
     */
    private boolean hasLoanDevices() {
        Map<String, DeviceHeaderModel> userLoan = SurePreferences.getInstance().getUserLoans();
        if (userLoan != null && userLoan.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * A positive amount opens the payment web view; zero or less shows the single-loan screen with
     * userChange passed as multi_loan.
     */
    public void openPaymentOrLoan(DeviceHeaderModel loanresponse, int amount, boolean userChange, String due) {
        if (amount > 0) {
            openPayEmi(loanresponse, amount, due);
        } else {
            showSingleLoanFragment(loanresponse, userChange);
        }
    }

    /**
     * overdueStatus is true only when the loan has a lock schedule and its remaining lock time is
     * zero or less; an exception while working this out leaves it false.
     */
    private void openPayEmi(DeviceHeaderModel loanresponse, int amount, String duedate) {
        Intent paymentIntent = new Intent(activity, PayEmiWebViewActivity.class);
        paymentIntent.putExtra("loanid", loanresponse.deviceResponse().loanid());
        paymentIntent.putExtra("dmiloanid", loanresponse.deviceResponse().nbfcId());
        paymentIntent.putExtra("type", duedate);
        paymentIntent.putExtra("Amount", amount);
        boolean flag = false;
        try {
            if (loanresponse.deviceResponse().lockSchedule() != null) {
                Long remTime = SamsungSureUtils.getLockRemainingTime(loanresponse);
                if (remTime <= 0) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "Invalid emischedule");
        }
        paymentIntent.putExtra("overdueStatus", flag);
        startActivity(paymentIntent);
    }

    public void openHelp() {
        Intent helpIntent = new Intent(activity, HelpActivity.class);
        startActivity(helpIntent);
    }

    /** The app's home: this screen from the top of the task, which routes by the stored state. */
    public void openHome() {
        Intent homeIntent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
    }

    /**
     * Routing hides these four views; policy and validation failures show them again.
     */
    private void hideViews() {
        supportcontactview.setVisibility(View.GONE);
        textMsg.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
        contactSupportLbl.setVisibility(View.GONE);
    }


    private void showViews() {
        supportcontactview.setVisibility(View.VISIBLE);
        textMsg.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);
        contactSupportLbl.setVisibility(View.VISIBLE);
    }

    /**
     * Needs a focused view for its window token; without focus nothing happens.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Replaces the container without a back-stack entry, and routeByDeviceState returns right
     * after calling this.
     */
    public void showPendingFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.creditRemainingFragment);
        if (f != null && f instanceof PendingFragment) {
            return;
        }
        PendingFragment pending = new PendingFragment();
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.creditRemainingFragment, pending);
        ft.commit();
    }

    /**
     * The flag decides whether dismissing or cancelling finishes the activity; confirming retries
     * startup when online, or else shows a network error dialog that carries a non-finishing retry
     * callback.
     */
    public class ErrorRetryCallback implements DialogHelper.DialogCallback {
        private boolean dismiss;

        public ErrorRetryCallback(boolean retry) {
            this.dismiss = retry;
        }

        @Override
        public void onDismissAction() {
            if (dismiss) {
                finish();
            }
        }

        @Override
        public void onConfirmAction() {
            if (SamsungSureUtils.checkNetworkState() >= 0) {
                checkStartupState();
            } else {
                showErrorDialog(new ErrorEvent(), false);
            }
        }

        @Override
        public void onCancel() {
            if (dismiss) finish();
        }
    }

    /**
     * Confirm and cancel finish the activity only when autoFinish is set; dismiss always goes back
     * to the verification screen.
     */
    public class ErrorFinishCallback implements DialogHelper.DialogCallback {
        private boolean autoFinish;

        public ErrorFinishCallback(boolean finish) {
            this.autoFinish = finish;
        }

        @Override
        public void onConfirmAction() {
            if (autoFinish) {
                finish();
            }
        }

        @Override
        public void onCancel() {
            if (autoFinish) {
                finish();
            }
        }

        @Override
        public void onDismissAction() {
            showVerificationFragment();
        }
    }
}
