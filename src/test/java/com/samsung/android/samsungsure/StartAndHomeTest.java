package com.samsung.android.samsungsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.receivers.AppStateReceiver;
import com.samsung.android.samsungsure.domain.services.AlarmService;
import com.samsung.android.samsungsure.presentation.view.Activity.AboutActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.DeviceRegistrationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.NewUserActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PermissionConsentActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SplashActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.TimerKgIdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import backend.BackendServer;
import unnamed.ApiService;
import unnamed.DeviceRegistrationRepository;
import unnamed.LoanCompletedFragment;
import unnamed.MultiLoanFragment;
import unnamed.PaymentOverDueFragment;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;
import unnamed.TabletVerificationFragment;

/**
 * Start and home: the launcher's routes, the terms and consent screens, and the loan
 * dashboard against the backend stand-in. Run alone, the first test is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private static final String LOAN = "1001";
    /** The approval id the KG client hands over at install; it keys the first request's TOTP. */
    private static final String APPROVAL_ID = "KGENROLMENTVALUE";

    private Application app;
    private SurePreferences prefs;
    private BackendServer.Loan loan;
    /** The loan user's v4 device id; 0: none, the loans go through the v2 calls. */
    private int did;

    @Before
    public void freshDevice() throws Exception {
        // The app's singletons outlive a test's application; each test starts from a new device.
        AppHost.newDevice();
        AppHost.startBackend();
        app = RuntimeEnvironment.getApplication();
        prefs = SurePreferences.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** The README's start command: a first launch, followed to the screen it waits on. */
    @Test
    public void startPrintsTheScreenItReaches() throws Exception {
        Activity screen = reached(AppHost.launch(SplashActivity.class, null));
        System.out.println(describe(screen));
        assertTrue(screen instanceof AboutActivity);
        assertTrue(describe(screen).contains("Agree"));
    }

    @Test
    public void splashRoutesByStoredState() throws Exception {
        // 1. Installed by the system (the KG client), no enrol value yet: the wait screen, which
        // moves on once the KG install broadcast stores the value.
        Shadows.shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "android", "android");
        Activity timer = AppHost.follow(AppHost.launch(SplashActivity.class, null));
        assertTrue(timer instanceof TimerKgIdActivity);
        kgInstall();
        AppHost.settle(1500);
        Intent registration = Shadows.shadowOf(timer).getNextStartedActivity();
        assertEquals(DeviceRegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertTrue(registration.hasExtra("KgFlag"));

        // 2. Enrolled and verified by SMS (a device key): the info screen.
        prefs.setDeviceKey("DK" + LOAN);
        assertEquals(SureInfoActivity.class.getName(), nextFromSplash());

        // 3. Neither KG nor enrolled, a new-user id from the registration SMS and no user yet.
        Shadows.shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        prefs.prefs.edit().clear().commit();
        prefs.setNewUserUniqueId("N1234567890123456789");
        assertEquals(NewUserActivity.class.getName(), nextFromSplash());
    }

    @Test
    public void agreeLeadsToConsentOrSureInfo() throws Exception {
        AboutActivity about = AppHost.launch(AboutActivity.class, null);
        about.findViewById(R.id.agree_button).performClick();
        assertTrue(prefs.isTosAccepted());
        assertEquals(SureInfoActivity.class.getName(), Shadows.shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        about = AppHost.launch(AboutActivity.class, new Intent(app, AboutActivity.class).putExtra("KgFlag", "kg"));
        about.findViewById(R.id.agree_button).performClick();
        Activity consent = AppHost.follow(about);
        assertTrue(consent instanceof PermissionConsentActivity);
        consent.findViewById(R.id.agree_button).performClick();
        assertTrue(prefs.isPermissionConsent());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registeredDeviceShowsItsLoanOnTheDashboard() throws Exception {
        Activity home = smsRegisteredHome();
        assertTrue(shown(home) instanceof MultiLoanFragment);
        String screen = describe(home);
        assertTrue(screen, screen.contains("2000"));
        assertTrue(screen, screen.contains(dueDay(1)));
        // Its toolbar goes home: MainActivity, which routes by the stored state.
        home.findViewById(R.id.toolBarRelLayout).performClick();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshReloadsTheLoanFromTheBackend() throws Exception {
        String screen = refreshedAfterAnEmiPaid(smsRegisteredHome());
        assertTrue(screen, screen.contains(dueDay(2)));
        assertTrue(screen, screen.contains("₹ 22,000"));
    }

    @Test
    public void refreshOnTheV4AccountShowsTheNewDueDate() throws Exception {
        did = 501;
        String screen = refreshedAfterAnEmiPaid(smsRegisteredHome());
        assertTrue(screen, screen.contains(dueDay(2)));
    }

    @Test
    public void closedLoanShowsLoanCompleted() throws Exception {
        DeviceRegistrationRepository repository = enrolledDevice(daysAgo(40));
        loan.paidEmis = loan.tenure;
        prefs.saveLoanInfo(repository.fetchDeviceInfo(LOAN).blockingGet());
        SamsungSureUtils.saveRegisteredSim(SamsungSureUtils.getSimIdentifier(
                app.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList().get(0)));
        Activity home = kgHome();
        assertTrue(shown(home) instanceof LoanCompletedFragment);
    }

    /**
     * A phone not enrolled by KG, its user with one loan: the terms, the config's registration
     * numbers, the text from the chosen SIM and the server's reply with the device key; the user's
     * loan is then stored and shown.
     */
    @Test
    public void phoneVerifiedBySmsGoesFromSplashToItsLoan() throws Exception {
        did = 501;
        loan = BackendServer.addLoan(LOAN, null, 24000, 12, daysAgo(10));
        BackendServer.addUser("U1", did, "9876543210", LOAN);
        phone("9876543210");
        Activity about = reached(AppHost.launch(SplashActivity.class, null));
        about.findViewById(R.id.agree_button).performClick();
        Activity info = AppHost.follow(about);
        textFromFirstSim(info, "9876543210");
        AppHost.settle(3000);
        assertTrue(shown(info) instanceof MultiLoanFragment);
        assertTrue(describe(info).contains(dueDay(1)));
    }

    /**
     * A number that no loan carries gets a new-user id in the reply; the loan the new user then
     * buys with it is the one the new-user screen finds, registers and shows, and the next launch
     * goes to it.
     */
    @Test
    public void newUserGoesFromTheReplyToTheLoanFoundForItsNumber() throws Exception {
        phone("9123456780");
        prefs.setTosAccepted(true);
        // Left while the reply is awaited, the screen's wait ends with it: no timeout comes later.
        ActivityController<SureInfoActivity> left = Robolectric.buildActivity(SureInfoActivity.class).setup();
        AppHost.settle(1500);
        left.get().findViewById(R.id.rb_sim_one).performClick();
        left.get().findViewById(R.id.btn_continue).performClick();
        AppHost.settle(500);
        TabletVerificationFragment waiting = (TabletVerificationFragment) shown(left.get());
        left.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(13, waiting.progressBar.getProgress());

        Activity info = AppHost.launch(SureInfoActivity.class, null);
        textFromFirstSim(info, "9123456780");
        assertTrue(info.isFinishing());
        did = 502;
        loan = BackendServer.addLoan(LOAN, null, 24000, 12, daysAgo(10));
        BackendServer.addUser("U2", did, "9123456780", LOAN);
        Activity newUser = AppHost.follow(info);
        assertTrue(newUser instanceof NewUserActivity);
        Activity home = AppHost.follow(newUser);
        AppHost.settle(2000);
        assertTrue(shown(home) instanceof MultiLoanFragment);
        assertTrue(describe(home).contains(dueDay(1)));
        assertEquals(SureInfoActivity.class.getName(), nextFromSplash());
    }

    @Test
    public void overdueLoanLocksAndShowsPaymentOverDue() throws Exception {
        // EMI 1 fell due ten days ago; the lock came three days after it.
        DeviceRegistrationRepository repository = enrolledDevice(daysAgo(40));
        // Registered as the SMS verification stores it: the device update's loan only.
        prefs.saveLoanInfo(repository.fetchDeviceInfo(LOAN).blockingGet());
        SamsungSureUtils.saveRegisteredSim(SamsungSureUtils.getSimIdentifier(
                app.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList().get(0)));
        prefs.setKgFlow(true);
        prefs.setRSetupState(true);
        ShadowSettings.setCanDrawOverlays(true);
        // The lock job, as its alarm runs it at the lock time with the phone offline (so the
        // device-status update waits): it locks and opens the app.
        offline();
        Method lockJob = AlarmService.class.getDeclaredMethod("runJob", Context.class, int.class);
        lockJob.setAccessible(true);
        lockJob.invoke(null, app, 2);
        assertTrue(prefs.isLocked());
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        Activity home = AppHost.launch(MainActivity.class, opened);
        assertTrue(shown(home) instanceof PaymentOverDueFragment);
        // EMI 1 with its late charge.
        String screen = describe(home);
        assertTrue(screen, screen.contains("2040"));
    }

    @Test
    public void verifiedSimKeepsTheSimTabClosedOnTheKgDashboard() throws Exception {
        registeredDevice(daysAgo(10));
        Activity home = kgHome();
        AppHost.settle(1000);
        assertTrue(shown(home) instanceof MultiLoanFragment);
        assertEquals(View.GONE, home.findViewById(R.id.sim_found_layout).getVisibility());
    }

    @Test
    public void offlineInfoScreenShowsTheNetworkMessage() throws Exception {
        offline();
        Activity info = AppHost.launch(SureInfoActivity.class, null);
        String screen = describe(info);
        assertTrue(screen, screen.contains("dialog:\n  " + app.getString(R.string.MOBILE_DATA_DISABLED_TITLE)));
    }

    private void offline() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Follows the screens the app starts (not the system's, such as a permission prompt). */
    @SuppressWarnings("unchecked")
    static Activity reached(Activity screen) throws Exception {
        for (Intent next; (next = Shadows.shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                screen = AppHost.launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
            }
        }
        return screen;
    }

    private static LocalDate daysAgo(int days) {
        return LocalDate.now(ZoneOffset.UTC).minusDays(days);
    }

    /** The day EMI n falls due (the stand-in's midnight UTC), as the device shows it. */
    private String dueDay(int emi) {
        return loan.startDate.plusMonths(emi).atStartOfDay(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH));
    }

    private String nextFromSplash() throws Exception {
        Intent next = Shadows.shadowOf(AppHost.launch(SplashActivity.class, null)).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private void kgInstall() {
        new AppStateReceiver().onReceive(app, new Intent("com.samsung.intent.action.KNOXGUARD_APP_INSTALL_COMPLETED")
                .putExtra("approvalId", APPROVAL_ID));
    }

    /**
     * A device enrolled by KG, its SIM in slot 0 and its permissions granted, with the config
     * fetched from the stand-in (API key, licence key, SMS numbers). The loan's user has no v4
     * device id, so loans go through the v2 calls.
     */
    private DeviceRegistrationRepository enrolledDevice(LocalDate loanStart) {
        loan = BackendServer.addLoan(LOAN, "356938035643809", 24000, 12, loanStart);
        BackendServer.addUser("U1", did, "9876543210", LOAN);
        phone("9876543210");
        kgInstall();
        prefs.setTosAccepted(true);
        DeviceRegistrationRepository repository = new DeviceRegistrationRepository(ApiService.getInstance());
        repository.getConfigHeader(LOAN, false).blockingGet();
        return repository;
    }

    /** The first EMI is paid at the lender; the dashboard row's refresh then shows what follows. */
    private String refreshedAfterAnEmiPaid(Activity home) {
        loan.paidEmis = 1;
        home.findViewById(R.id.progress_spin_layout).performClick();
        AppHost.settle(3000);
        return describe(home);
    }

    /** The SMS screen: SIM 1 chosen, the registration text sent from its number and answered. */
    private static void textFromFirstSim(Activity screen, String number) throws Exception {
        screen.findViewById(R.id.rb_sim_one).performClick();
        screen.findViewById(R.id.btn_continue).performClick();
        AppHost.settle(500);
        AppHost.textBackend(1, number);
    }

    /** The phone: its SIM (of the number) in slot 0, its permissions granted. */
    private void phone(String number) {
        Shadows.shadowOf(app).grantPermissions("android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA", "android.permission.SEND_SMS", "android.permission.READ_SMS",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS");
        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        SubscriptionInfo sim = SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                .setIccId("8991000000000000001").setMcc("404").setMnc("45").setCarrierName("Carrier")
                .setNumber(number).buildSubscriptionInfo();
        Shadows.shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sim);
    }

    /** Enrolled, then registered: the loan and then its user stored, the SIM it came on too. */
    private void registeredDevice(LocalDate loanStart) {
        DeviceRegistrationRepository repository = enrolledDevice(loanStart);
        repository.getLoanDetails(LOAN, true, true, true).blockingGet();
        repository.fetchAllLoans("U1").blockingGet();
        SamsungSureUtils.saveRegisteredSim(SamsungSureUtils.getSimIdentifier(
                app.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList().get(0)));
    }

    /** Registered, its SIM verified by SMS (a device key): the launcher opens the info screen. */
    private Activity smsRegisteredHome() throws Exception {
        registeredDevice(daysAgo(10));
        prefs.setDeviceKey("DK" + LOAN);
        Activity home = AppHost.follow(AppHost.launch(SplashActivity.class, null));
        AppHost.settle(2000);
        return home;
    }

    /** The stored loan gone when the dashboard opens: its cards leave for home and break nothing. */
    @Test
    public void dashboardWithNoStoredLoanLeavesForHome() throws Exception {
        registeredDevice(daysAgo(10));
        MainActivity home = (MainActivity) kgHome();
        AppHost.settle(1000);
        DeviceHeaderModel header = prefs.getLoanRegInfo();
        prefs.clearLoanInfo();
        home.showCreditFragment(header, true);
        AppHost.settle(3000);
        assertTrue(home.isFinishing());
        home.showLoanDetailFragment(header, true);
        AppHost.settle(3000);
        assertTrue(shown(home) instanceof MultiLoanFragment);
    }

    /** KG setup done (the KG launch marked, the device manager set up): MainActivity's own path. */
    private Activity kgHome() {
        prefs.setKgFlow(true);
        prefs.setRSetupState(true);
        ShadowSettings.setCanDrawOverlays(true);
        return AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("KgFlag", "kg"));
    }

    private static Fragment shown(Activity activity) {
        Fragment last = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            last = fragment;
        }
        return last;
    }

    /** The activity, its fragments, its visible texts and a dialog it shows. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                out.append(" [").append(fragment.getClass().getSimpleName()).append(']');
            }
        }
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\n  dialog:");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
