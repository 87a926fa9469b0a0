package com.samsung.android.samsungsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Status;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.presentation.view.Activity.AboutActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.DeviceRegistrationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PersonalLoanActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.QRCodeScanningActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SelfieVerificationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SplashActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.TgGuardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import unnamed.AlarmScheduler;
import unnamed.ApiService;
import unnamed.CameraHelper;
import unnamed.DeviceRegistrationRepository;
import unnamed.EmandateCardFragment;
import unnamed.OtpSignFragment;
import unnamed.OtpVerificationFragment;
import unnamed.SamsungSureUtils;
import unnamed.SelfieCameraFragment;
import unnamed.SimRegistrationFragment;
import unnamed.SurePreferences;

/**
 * Registration: KG enrolment from the install-completed broadcast, the tablet's QR step,
 * a new SIM verified by OTP, the serial-number check, the selfie upload and the personal-loan
 * purchase, each from its entry against the backend stand-in. The host's parts are played as the
 * device would: the SMS retriever's broadcast, the camera's preview frame and detected face, the
 * preview surface, a scanned barcode and the payment page's redirect.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {
    private static final String LOAN = "1001";
    private static final String APPROVAL_ID = "KGAPPROVALID2345";
    private static final String OLD_SIM = "0$10$404$0";

    private Application app;
    private SurePreferences prefs;
    private BackendServer.Loan loan;

    /** A phone installed by the KG agent (the system), its SIM in slot 0, its permissions granted. */
    @Before
    public void device() throws Exception {
        AppHost.newDevice();
        AppHost.startBackend();
        app = RuntimeEnvironment.getApplication();
        prefs = SurePreferences.getInstance();
        loan = BackendServer.addLoan(LOAN, APPROVAL_ID, 12000, 12, LocalDate.now(ZoneOffset.UTC).minusDays(10));
        BackendServer.addUser("U1", 77, "9876543210", LOAN);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.CALL_PHONE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder()
                .setId(1).setSimSlotIndex(0).setIccId("8991000000000000001").setMcc("404").setMnc("45").buildSubscriptionInfo());
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "android", "android");
    }

    @After
    public void stopServer() throws Exception {
        BackendServer.stop();
        AppHost.newDevice();
    }

    private void kgInstall(String approvalId) {
        app.sendBroadcast(new Intent("com.samsung.intent.action.KNOXGUARD_APP_INSTALL_COMPLETED").putExtra("approvalId", approvalId));
        AppHost.settle(200);
    }

    /** Enrolled, then registered: config fetched, the loan and its user stored as the home screens store them. */
    private DeviceRegistrationRepository registered() {
        kgInstall(APPROVAL_ID);
        DeviceRegistrationRepository repository = new DeviceRegistrationRepository(ApiService.getInstance());
        repository.getConfigHeader(LOAN, false).blockingGet();
        repository.fetchDeviceState(LOAN).blockingGet();
        repository.fetchAllLoans("U1").blockingGet();
        return repository;
    }

    /**
     * Registered with its former SIM, the KG setup done: the new SIM's state broadcast opens
     * MainActivity, which the system starts.
     */
    private MainActivity home() throws Exception {
        SamsungSureUtils.saveRegisteredSim(OLD_SIM);
        prefs.setKgFlow(true);
        prefs.setRSetupState(true);
        prefs.setTosAccepted(true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"));
        AppHost.settle(200);
        return AppHost.launch(MainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static <T> T inBackground(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        while (!task.isDone()) {
            AppHost.settle(100);
        }
        return task.get();
    }

    private static Fragment shown(Activity activity, int container) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The front camera opens on the preview surface, sends a frame and sees a face; the user taps capture. */
    private static void takeSelfie(Activity activity, int container) throws Exception {
        takeSelfie(activity, container, 90);
    }

    private static void takeSelfie(Activity activity, int container, int faceScore) throws Exception {
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        AppHost.settle(1000);
        SelfieCameraFragment fragment = (SelfieCameraFragment) shown(activity, container);
        Field field = CameraHelper.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(fragment.cameraHelper);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        Camera.Face face = new Camera.Face();
        face.score = faceScore;
        fragment.onFaceDetection(new Camera.Face[]{face}, camera);
        AppHost.settle(300);
        activity.findViewById(R.id.capture_image).performClick();
        AppHost.settle(300);
    }


    @Test
    public void kgInstallLeadsRegistrationThroughConfigAndUserDetails() throws Exception {
        kgInstall(APPROVAL_ID);
        assertEquals(APPROVAL_ID, prefs.getEnrollVal());
        assertTrue(prefs.isEnrollFlow());
        Activity registration = AppHost.follow(AppHost.launch(SplashActivity.class, null));
        assertTrue(registration instanceof DeviceRegistrationActivity);
        // Config gave the signing key; the user was found by the enrolment id, with the loan's user id.
        assertFalse(prefs.getApiKey().isEmpty());
        assertTrue(BackendServer.authCreds().startsWith(prefs.getApiKey()));
        assertEquals("U1", prefs.getUserRegInfo().userModel().uid());
        assertEquals(AboutActivity.class.getName(), shadowOf(registration).getNextStartedActivity().getComponent().getClassName());

        // With the terms and consent accepted before, the user found leads on to the main screen.
        prefs.clearUserData();
        prefs.setRegRetry(0);
        prefs.setTosAccepted(true);
        prefs.setPermissionConsent(true);
        registration = AppHost.launch(DeviceRegistrationActivity.class, null);
        assertEquals(MainActivity.class.getName(), shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationStopsWithoutEnrolmentIdOrSim() throws Exception {
        kgInstall("");
        assertEquals(app.getString(R.string.EMPTY_KG_ID), ShadowToast.getTextOfLatestToast());
        DeviceRegistrationActivity registration = AppHost.launch(DeviceRegistrationActivity.class, null);
        assertEquals(app.getString(R.string.EMPTY_KG_ID), text(registration, R.id.error_message_view));
        assertEquals(app.getString(R.string.unexpected_error_desc, 400431, app.getString(R.string.EMPTY_KG_ID)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(prefs.getApiKey().isEmpty());

        // With the id, but the SIM taken out: config is fetched, then the SIM check stops registration.
        kgInstall(APPROVAL_ID);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos();
        registration = AppHost.launch(DeviceRegistrationActivity.class, null);
        assertFalse(prefs.getApiKey().isEmpty());
        assertNull(prefs.getUserRegInfo());
        assertEquals(app.getString(R.string.no_sim_card_detected), text(registration, R.id.error_tittle_view));
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void tabletScansItsSerialAtTheQrStepThenSetsUp() throws Exception {
        BackendServer.setConfig("tab", Build.MODEL);
        kgInstall(APPROVAL_ID);
        Activity registration = AppHost.follow(AppHost.launch(SplashActivity.class, null));
        assertEquals(1, prefs.getTabType());
        assertTrue(registration.isFinishing());
        QRCodeScanningActivity scanner = (QRCodeScanningActivity) AppHost.follow(registration);
        scanner.scanCallback.barcodeResult(new BarcodeResult(new Result("R9TW1234567", null, null, BarcodeFormat.QR_CODE), null));
        AppHost.settle(2000);
        assertEquals("R9TW1234567", ((EditText) scanner.findViewById(R.id.et_qr_serial_no)).getText().toString());
        assertEquals(0, prefs.getTabType());
        // KG setup is still to come (no device key): MainActivity takes over.
        assertEquals(MainActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newSimVerifiedWithTheOtpTheBackendSends() throws Exception {
        loan.simChange = true;
        registered();
        MainActivity main = home();
        main.showOtpVerification();
        AppHost.settle(3000);
        assertTrue(shown(main, R.id.creditRemainingFragment) instanceof OtpVerificationFragment);
        // The OTP was requested and arrives by SMS.
        String otp = BackendServer.lastOtp(LOAN);
        assertNotNull(otp);
        AppHost.smsRetrieved("<#> " + otp + " is your SIM verification code");
        assertFalse(loan.otpRequired);
        assertFalse(loan.simChange);
        assertTrue(SamsungSureUtils.refreshSimRegistration());
        assertFalse(shown(main, R.id.creditRemainingFragment) instanceof OtpVerificationFragment);
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        loan.simChange = true;
        registered();
        MainActivity main = home();
        main.showOtpVerification();
        AppHost.settle(3000);
        String otp = BackendServer.lastOtp(LOAN);
        AppHost.smsRetrieved("<#> " + (otp.equals("000000") ? "111111" : "000000") + " is your SIM verification code");
        assertTrue(loan.otpRequired);
        assertFalse(SamsungSureUtils.refreshSimRegistration());
        assertTrue(shown(main, R.id.creditRemainingFragment) instanceof OtpVerificationFragment);
        assertEquals(app.getString(R.string.OTP_VERIFICATION_FAILED_label), text(main, R.id.tv_new_status_reg));
        // The backend's 400705 is shown as the OTP failure.
        assertEquals(app.getString(R.string.OTP_VERIFICATION_FAILED_label),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void newSimRegisteredWithTheOtpTheBackendSendsToItsNumber() throws Exception {
        // Registered by SMS before enrolment: its IMEI is its id, so the home shows the first SIM form.
        loan.simChange = true;
        registered();
        prefs.setEnrollFlow(false);
        prefs.setUuid("356938035643809");
        MainActivity main = home();
        Fragment tab = shown(main, R.id.creditRemainingFragment).getChildFragmentManager().findFragmentById(R.id.sim_found_layout);
        assertTrue(tab instanceof SimRegistrationFragment);
        ((EditText) main.findViewById(R.id.et_mobile)).setText("9876543211");
        main.findViewById(R.id.btn_sim_reg_verification).performClick();
        AppHost.settle(3000);
        // The new number reached the backend, which sent it an OTP; the retriever brings it back.
        assertEquals("919876543211", loan.mobileNo);
        String otp = BackendServer.lastOtp(LOAN);
        assertNotNull(otp);
        // A wrong code first: the backend's 400705 is shown as the OTP failure, and Retry waits again.
        AppHost.smsRetrieved("<#> " + (otp.equals("000000") ? "111111" : "000000") + " is your SIM verification code");
        assertEquals(app.getString(R.string.OTP_VERIFICATION_FAILED_label),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(loan.otpRequired);
        main.findViewById(R.id.btn_sim_reg_verification).performClick();
        AppHost.settle(3000);
        AppHost.smsRetrieved("<#> " + BackendServer.lastOtp(LOAN) + " is your SIM verification code");
        assertFalse(loan.otpRequired);
        // Verified: the new SIM becomes the registered one when its window (job 4) ends.
        assertTrue(prefs.getPendingSim().endsWith(" 9876543211"));
        assertTrue(AlarmScheduler.hasPendingJob(app, 4));
        assertFalse(main.isFinishing());
    }

    @Test
    public void scannedSerialIsVerifiedAndReturnsOk() throws Exception {
        loan.serial = "R58N1234567";
        loan.serialScan = true;
        registered();
        prefs.setSlNoScan(true);
        TgGuardActivity guard = AppHost.launch(TgGuardActivity.class, new Intent(app, TgGuardActivity.class));
        guard.scanCallback.barcodeResult(new BarcodeResult(new Result("R58N1234567", null, null, BarcodeFormat.CODE_128), null));
        guard.findViewById(R.id.verifySlNoButton).performClick();
        AppHost.settle(3000);
        assertTrue(guard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guard).getResultCode());
        assertFalse(prefs.getSlNoScan());
        assertFalse(loan.serialScan);
    }

    @Test
    public void mismatchingSerialIsRefused() throws Exception {
        loan.serial = "R58N1234567";
        loan.serialScan = true;
        registered();
        prefs.setSlNoScan(true);
        TgGuardActivity guard = AppHost.launch(TgGuardActivity.class, new Intent(app, TgGuardActivity.class));
        ((EditText) guard.findViewById(R.id.et_serial_no)).setText("R58N7654321");
        guard.findViewById(R.id.verifySlNoButton).performClick();
        AppHost.settle(3000);
        assertFalse(guard.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(guard).getResultCode());
        assertTrue(prefs.getSlNoScan());
        assertTrue(loan.serialScan);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void selfieIsUploadedToTheBackendsUploadUrl() throws Exception {
        registered();
        SelfieVerificationActivity selfie = AppHost.launch(SelfieVerificationActivity.class, null);
        takeSelfie(selfie, R.id.selfie_container);
        selfie.findViewById(R.id.next_button).performClick();
        AppHost.settle(5000);
        byte[] upload = BackendServer.upload("/uploads/selfie/" + LOAN);
        assertNotNull(upload);
        assertTrue(upload.length > 0);
        // The backend checks the recorded selfie; the screen's next status poll sees it done.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);
        AppHost.settle(2000);
        assertEquals(3, loan.userStatus);
        assertTrue(selfie.isFinishing());
    }

    @Test
    public void personalLoanPurchaseGoesFromCreatedToSigned() throws Exception {
        BackendServer.addOffer(5, "CAMP7", "X" + LOAN, 50000, LocalDate.now(ZoneOffset.UTC).minusDays(1),
                LocalDate.now(ZoneOffset.UTC).plusDays(30));
        DeviceRegistrationRepository repository = registered();
        inBackground(() -> repository.fetchPromotion(LOAN, true).blockingGet());
        PersonalLoanActivity personalLoan = AppHost.launch(PersonalLoanActivity.class, null);
        assertEquals("PURCHASE_INIT", prefs.getPlRes().purchaseState());
        takeSelfie(personalLoan, R.id.pl_container);
        personalLoan.findViewById(R.id.next_button).performClick();
        AppHost.settle(3000);
        EmandateCardFragment mandate = (EmandateCardFragment) shown(personalLoan, R.id.pl_container);
        personalLoan.findViewById(R.id.button_ok).performClick();
        AppHost.settle(3000);
        // The gateway settles the e-mandate; its page then redirects to the success URL.
        BackendServer.settleTransaction(mandate.transactionUrlModel.transactId());
        String success = AppHost.payThroughPage(mandate.webView, mandate.getSuccessUrl());
        shadowOf(mandate.webView).getWebViewClient().shouldOverrideUrlLoading(mandate.webView, AppHost.pageRequest(success));
        AppHost.settle(2000);
        assertTrue(shown(personalLoan, R.id.pl_container) instanceof OtpSignFragment);
        String purchaseId = prefs.getPlRes().purchaseId();
        ((EditText) personalLoan.findViewById(R.id.otp_input)).setText(BackendServer.lastOtp(purchaseId));
        personalLoan.findViewById(R.id.sign_button).performClick();
        AppHost.settle(3000);
        assertEquals("PURCHASE_SIGN", prefs.getPlRes().purchaseState());
        assertTrue(personalLoan.isFinishing());
    }

    @Test
    public void unknownEnrolmentIdIsInvalidAndAnIdWithoutUserRetriesOnlyAfterAMinute() throws Exception {
        // No loan carries the id: the config comes without the API key, and the id is reported invalid.
        kgInstall("KGUNKNOWNDEVICE2");
        AppHost.launch(DeviceRegistrationActivity.class, null);
        assertTrue(prefs.getApiKey().isEmpty());
        assertEquals(app.getString(R.string.unexpected_error_desc, 400432, app.getString(R.string.INVALID_KG_ID)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A loan carries the id, but its user is not known yet: the user lookup fails.
        BackendServer.addLoan("1002", "KGNOUSERDEVICE22", 12000, 12, LocalDate.now(ZoneOffset.UTC));
        kgInstall("KGNOUSERDEVICE22");
        DeviceRegistrationActivity registration = AppHost.launch(DeviceRegistrationActivity.class, null);
        assertNull(prefs.getUserRegInfo());
        assertEquals(app.getString(R.string.unexpected_error_desc, 400434, app.getString(R.string.UNKNOWN_ERROR_MSG)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A retry within the minute asks the user to wait and sends nothing.
        long lastTry = prefs.getRegRetry();
        registration.retryButton.performClick();
        AppHost.settle(1000);
        assertEquals(app.getString(R.string.SERVER_SIM_FAILED), ShadowToast.getTextOfLatestToast());
        assertEquals(lastTry, prefs.getRegRetry());
    }

    @Test
    public void selfieNeedsAFaceAndTheNetwork() throws Exception {
        registered();
        prefs.setRTopState(true);
        SelfieVerificationActivity selfie = AppHost.launch(SelfieVerificationActivity.class, null);
        int failures = prefs.getFaceCount();
        takeSelfie(selfie, R.id.selfie_container, 40);
        // A face scored 70 or less is not one: capture is refused and counted.
        assertEquals("Face not focused. Please retry ", text(selfie, R.id.selfieSuggestion));
        assertEquals(View.GONE, selfie.findViewById(R.id.next_button).getVisibility());
        assertEquals(failures + 1, prefs.getFaceCount());

        selfie.findViewById(R.id.retry_button).performClick();
        takeSelfie(selfie, R.id.selfie_container, 90);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        selfie.findViewById(R.id.next_button).performClick();
        AppHost.settle(2000);
        assertEquals(app.getString(R.string.CONNECTION_RETRY_TITLE), text(selfie, R.id.selfieSuggestion));
        assertNull(BackendServer.upload("/uploads/selfie/" + LOAN));
        assertFalse(selfie.isFinishing());
    }

    @Test
    public void personalLoanResumesAtItsPurchaseStep() throws Exception {
        registered();
        // No offer stored: nothing to buy, and closing the error closes the screen.
        PersonalLoanActivity personalLoan = AppHost.launch(PersonalLoanActivity.class, null);
        assertNull(prefs.getPlRes());
        assertTrue(personalLoan.errorDialog.isShowing());
        personalLoan.errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        assertTrue(personalLoan.isFinishing());

        // Created, its e-mandate done: the signature is next; once signed, nothing is left.
        prefs.savePurchase(PurchaseModel.builder().purchaseId("P9").purchaseState("PURCHASE_INIT").build());
        prefs.setPlEmandate("Success");
        personalLoan = AppHost.launch(PersonalLoanActivity.class, null);
        assertTrue(shown(personalLoan, R.id.pl_container) instanceof OtpSignFragment);
        prefs.savePurchase(PurchaseModel.builder().purchaseId("P9").purchaseState("PURCHASE_SIGN").build());
        assertTrue(AppHost.launch(PersonalLoanActivity.class, null).isFinishing());
        // Signed, its e-mandate failed: the e-mandate again.
        prefs.setPlEmandate("Failed");
        personalLoan = AppHost.launch(PersonalLoanActivity.class, null);
        assertTrue(shown(personalLoan, R.id.pl_container) instanceof EmandateCardFragment);
    }
}
