package com.samsung.android.samsungsure.domain.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.UserManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.widget.TextView;

import com.samsung.android.samsungsure.AppHost;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.services.AlarmService;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.ReminderActivity;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AlarmScheduler;
import unnamed.ApiService;
import unnamed.DeviceRegistrationRepository;
import unnamed.LicenseManager;
import unnamed.SamsungSureUtils;
import unnamed.SessionManager;
import unnamed.SurePreferences;

/**
 * The app's background work from the broadcasts and alarms that start it: boot, the
 * lock job, the EMI reminder, SIM changes, licence activation and the encrypted preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    static final String LOAN = "1001";
    static final String DEVICE = "IMEIKEY1";
    static final String ENROL = "JBSWY3DPEHPK3PXP";

    Application app;
    JobScheduler jobs;
    NotificationManager notifications;
    UserManager users;
    LocalDate today;

    @Before
    public void freshDevice() throws Exception {
        // The app keeps these for the life of its process; each test is a new device.
        AppHost.newDevice();
        AppHost.startBackend();
        app = RuntimeEnvironment.getApplication();
        jobs = app.getSystemService(JobScheduler.class);
        notifications = app.getSystemService(NotificationManager.class);
        users = app.getSystemService(UserManager.class);
        today = LocalDate.now(ZoneOffset.UTC);
        // The user made the app a device admin when it asked.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, SureAdminReceiver.class));
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /**
     * A loan on the server whose next unpaid EMI falls due on the given day (earlier EMIs paid on
     * time), registered by this device.
     */
    BackendServer.Loan registerLoanDue(LocalDate due, boolean otpRequired) {
        int paid = 0;
        while (!due.minusMonths(paid + 1).plusMonths(paid + 1).equals(due)) {
            paid++;
        }
        BackendServer.Loan loan = BackendServer.addLoan(LOAN, DEVICE, 12000, 12, due.minusMonths(paid + 1));
        loan.paidEmis = paid;
        loan.otpRequired = otpRequired;
        SurePreferences.getInstance().setImei(DEVICE);
        SurePreferences.getInstance().setEnrollVal(ENROL);
        new DeviceRegistrationRepository(ApiService.getInstance()).fetchRegistration().blockingGet();
        return loan;
    }

    /**
     * Runs a scheduled job as JobScheduler does: it leaves the pending list and AlarmService runs
     * it by its id. Returns whether the job asked to be run again.
     */
    boolean runJob(int id) {
        JobInfo info = jobs.getPendingJob(id);
        assertNotNull("job " + id + " is scheduled", info);
        jobs.cancel(id);
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        service.onStartJob(new JobParameters(null, null, id, info.getExtras(), null, null, 0,
                false, false, false, null, null, null));
        for (int i = 0; i < 300 && !shadowOf(service).getIsJobFinished(); i++) {
            AppHost.settle(20);
        }
        assertTrue(shadowOf(service).getIsJobFinished());
        return shadowOf(service).getIsRescheduleNeeded();
    }

    void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        AppHost.settle(500);
    }

    static void fire(ShadowAlarmManager alarms) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        alarms.fireAlarm(alarm);
        AppHost.settle(500);
    }

    @Test
    public void bootWithALockThatFellDueLocksTheDeviceAndReschedulesJobs() {
        // The first EMI fell due yesterday: the lock is three days after it, and its job is set.
        registerLoanDue(today.minusDays(1), true);
        assertNotNull(jobs.getPendingJob(2));

        // The phone restarts and the lock time comes before the user unlocks it.
        shadowOf(users).setUserUnlocked(false);
        broadcast(new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        assertNotNull(shadowOf(notifications).getNotification(30));
        assertFalse(runJob(2));
        assertNotNull(jobs.getPendingJob(18));
        assertFalse(SurePreferences.getInstance().isLocked());

        shadowOf(users).setUserUnlocked(true);
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(SurePreferences.getInstance().isLocked());
        assertNull(jobs.getPendingJob(18));
        assertNull(shadowOf(notifications).getNotification(30));
        assertEquals(10000L, jobs.getPendingJob(2).getMinLatencyMillis());

        runJob(2);
        assertTrue(app.getSystemService(KeyguardManager.class).isDeviceLocked());
        // Not set up to open the app over others: the job says so.
        assertEquals(app.getString(R.string.register_setup), ShadowToast.getTextOfLatestToast());
        assertTrue(users.hasUserRestriction(UserManager.DISALLOW_OUTGOING_CALLS));

        // The config poll fails with the server gone, and is set to run again all the same.
        BackendServer.stop();
        runJob(23);
        assertNotNull(jobs.getPendingJob(23));
    }

    @Test
    public void emiReminderAlarmPostsTheNotificationOrOpensTheReminder() {
        registerLoanDue(today.plusDays(5), true);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        // Without leave to draw over other apps the reminder comes as a notification.
        fire(alarms);
        Notification notice = shadowOf(notifications).getNotification(51);
        assertEquals(app.getString(R.string.payment_reminder), notice.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ReminderActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("is_next_reminder", false));

        // With it, next month's reminder opens the reminder screen at once.
        ShadowSettings.setCanDrawOverlays(true);
        fire(alarms);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra("is_next_reminder", true));
        ReminderActivity screen = AppHost.launch(ReminderActivity.class, started);
        String firstEmi = SurePreferences.getInstance().getLoanRegInfo().deviceResponse().emiSchedule().get(0).emiDay();
        String shown = ((TextView) screen.findViewById(R.id.reminder_message)).getText().toString();
        assertTrue(shown, shown.contains(LocalDate.parse(firstEmi.substring(0, 10)).format(DateTimeFormatter.ofPattern("d MMM yyyy"))));

        // With no loan stored on the phone, the reminder still comes as a notification.
        SurePreferences.getInstance().clearLoanInfo();
        ShadowSettings.setCanDrawOverlays(false);
        notifications.cancelAll();
        app.sendBroadcast(new Intent("android.samsung.finance.EMI_REMINDER").setClass(app, ReminderReceiver.class));
        AppHost.settle(500);
        assertNotNull(shadowOf(notifications).getNotification(51));
    }

    @Test
    public void aSimRemovedAndInsertedTakesTheReceiversPath() {
        registerLoanDue(today.minusDays(1), false);
        SubscriptionInfo sim = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1)
                .setSimSlotIndex(0).setIccId("8991000000000000001").setMcc("404").setMnc("45").buildSubscriptionInfo();
        ShadowSubscriptionManager subscriptions = shadowOf(app.getSystemService(SubscriptionManager.class));
        subscriptions.setActiveSubscriptionInfos(sim);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SamsungSureUtils.saveRegisteredSim(SamsungSureUtils.getSimIdentifier(sim));

        subscriptions.setActiveSubscriptionInfos();
        broadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "ABSENT"));
        assertFalse(SurePreferences.getInstance().isValidSim());
        Notification notice = shadowOf(notifications).getNotification(3);
        assertEquals(app.getString(R.string.NEW_SIM_DETECTED_HEADING), notice.extras.getString(Notification.EXTRA_TITLE));

        subscriptions.setActiveSubscriptionInfos(sim);
        broadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"));
        assertTrue(SurePreferences.getInstance().isValidSim());
    }

    @Test
    public void licenceActivationIsRefusedAndTheFailureScreenFollows() {
        // The enrolment client hands over the approval id; the config it verifies brings the licence key.
        BackendServer.addLoan(LOAN, ENROL, 12000, 12, today);
        broadcast(new Intent("com.samsung.intent.action.KNOXGUARD_APP_INSTALL_COMPLETED").putExtra("approvalId", ENROL));
        new DeviceRegistrationRepository(ApiService.getInstance()).getConfigHeader("0", true).blockingGet();
        assertTrue(LicenseManager.getInstance(app).hasLicenseKey());
        // Started by the enrolment client (SplashActivity marks this), the licence not yet active.
        SurePreferences.getInstance().setKgFlow(true);

        MainActivity main = AppHost.launch(MainActivity.class, null);
        assertEquals(app.getString(R.string.validate_fail), ((TextView) main.findViewById(R.id.message)).getText().toString());
        assertFalse(SurePreferences.getInstance().getKlmActivateState());
    }

    @Test
    public void preferencesWrittenEncryptedReadBackAndNotThroughThePlainPath() {
        SurePreferences.getInstance().setApiKey("key-123");
        SurePreferences.getInstance().setLocked(true, false);

        // A new process: the device key is read again from its store.
        SurePreferences.instance = null;
        SessionManager.refreshSession();
        assertEquals("key-123", SurePreferences.getInstance().getApiKey());
        assertTrue(SurePreferences.getInstance().isLocked());
        SharedPreferences file = app.getSharedPreferences("sure_preferences", Context.MODE_PRIVATE);
        assertNull(file.getString("apikey", null));
        assertFalse(file.getAll().toString().contains("key-123"));
    }

    @Test
    public void bootAfterTheSimWindowEndedWhileLockedRegistersThePendingSimAndReschedules() {
        registerLoanDue(today.minusDays(1), false);
        // A new SIM was verified: it waits 30 minutes (job 4) before it becomes the registered one.
        SurePreferences.getInstance().setPendingSim("SIMX 1");
        SamsungSureUtils.resetAlarmState();
        AlarmScheduler.createAlarm(app, 11, 100L, 12, null);

        // Both come due before the user unlocks the phone: the SIM window is marked for the boot
        // handling (17), other work waits to run again.
        shadowOf(users).setUserUnlocked(false);
        assertFalse(runJob(4));
        assertNotNull(jobs.getPendingJob(17));
        assertTrue(runJob(11));

        shadowOf(users).setUserUnlocked(true);
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("SIMX", SurePreferences.getInstance().getSimMappedR());
        assertEquals("", SurePreferences.getInstance().getPendingSim());
        assertNull(jobs.getPendingJob(17));
        assertNotNull(jobs.getPendingJob(11));
        assertNotNull(jobs.getPendingJob(12));
        assertFalse(SurePreferences.getInstance().isLocked());
    }

    @Test
    public void appUpdateQueuesTheTokenAndMigrationJobs() {
        registerLoanDue(today.plusDays(5), true);
        AlarmScheduler.createAlarm(app, 16, 60000L, 0, null);
        // Updated from version 1050: that version's migration marks the setup state.
        SurePreferences.getInstance().setApkOldVersion(1050);

        broadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(50L, jobs.getPendingJob(12).getMinLatencyMillis());
        assertNotNull(jobs.getPendingJob(26));
        assertNull(jobs.getPendingJob(16));
        assertTrue(SurePreferences.getInstance().isRSetupState());
    }

    @Test
    public void aPreventedAppStartOpensTheMainScreenOnceSetUp() {
        registerLoanDue(today.minusDays(1), true);
        String prevented = "com.samsung.android.knox.intent.action.PREVENT_APPLICATION_START";
        broadcast(new Intent(prevented));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.register_setup), ShadowToast.getTextOfLatestToast());

        SurePreferences.getInstance().setRSetupState(true);
        ShadowSettings.setCanDrawOverlays(true);
        broadcast(new Intent(prevented));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enterpriseLaunchWithoutManagementRightsWipesAndUnenrolLiftsThePolicy() {
        LicenseManager.getInstance(app).applyDuePolicy(false);
        broadcast(new Intent("com.sec.enterprise.knox.intent.action.UNENROLL"));
        assertFalse(users.hasUserRestriction(UserManager.DISALLOW_OUTGOING_CALLS));
        assertFalse(SurePreferences.getInstance().isLocked());

        broadcast(new Intent("com.sec.enterprise.knox.intent.action.LAUNCH_APP"));
        assertEquals(1, shadowOf(app.getSystemService(DevicePolicyManager.class)).getWipeCalledTimes());
        // With the management rights that the manifest requests (a licensed device), it keeps the data.
        AppHost.managementRights(true);
        broadcast(new Intent("com.sec.enterprise.knox.intent.action.LAUNCH_APP"));
        assertEquals(1, shadowOf(app.getSystemService(DevicePolicyManager.class)).getWipeCalledTimes());
    }
}
