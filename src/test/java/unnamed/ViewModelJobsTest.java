package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.AppHost;
import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionResponse;
import com.samsung.android.samsungsure.domain.model.TransListModel;
import com.samsung.android.samsungsure.domain.model.TransactionURLModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * Each view model job as the screens run it: created by ViewModelFactory for an activity, started
 * with the screens' arguments, its LiveData observed while the real repositories talk to the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelJobsTest {
    private static final String ENROL = "ENROLVALUE234567";
    private static final String LOAN = "1001";
    private AppCompatActivity owner;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        // A fresh process: no preferences or signer left by another test.
        AppHost.newDevice();
        // A KG-enrolled device: the loan's device key is the enrol value the device signs with.
        BackendServer.addLoan(LOAN, ENROL, 60000, 12, LocalDate.now().minusMonths(2));
        BackendServer.addUser("U1", 77, "9876543210", LOAN);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SurePreferences.getInstance().setEnrollVal(ENROL);
        // setup() takes the activity to resumed, so LiveData observed with it as owner delivers at
        // once.
        owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Within one test, asking twice for the same class on this owner gives the same view model.
     */
    private <T extends ViewModel> T model(Class<T> type) {
        return ViewModelProviders.of(owner, new ViewModelFactory()).get(type);
    }

    /** Observes as a screen does and lets the work run until the state leaves IN_PROGRESS. */
    private <R extends Resource> R await(LiveData<R> data) {
        // LiveData built from other sources may only run them while observed; the empty observer
        // makes it active as a screen would.
        data.observe(owner, state -> { });
        // After 15 seconds the value is returned as it stands (null or IN_PROGRESS), so the
        // caller's assertions fail instead of the loop running on.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end
                && (data.getValue() == null || data.getValue().status() == Resource.Status.IN_PROGRESS)) {
            AppHost.settle(50);
        }
        return data.getValue();
    }

    private static void assertSuccess(Resource state) {
        // The error is the assertion message, so a failure shows why the job did not succeed.
        assertEquals(String.valueOf(state.error()), Resource.Status.SUCCESS, state.status());
    }

    @Test
    public void accountViewModelFetchesConfigUserAndLoanDetails() {
        AccountViewModel account = model(AccountViewModel.class);
        account.fetchConfig(LOAN, 1L);
        assertSuccess(await(account.getConfig()));
        // The config's AuthCreds become the API key that signs the calls that follow.
        assertEquals(BackendServer.authCreds().split(" ")[0], SurePreferences.getInstance().getApiKey());

        account.fetchUserDetails("KG");
        assertSuccess(await(account.getUser()));
        // 77 is the did given to addUser in setUp.
        assertEquals("77", SamsungSureUtils.getUserDidOrGfeId());

        account.fetchLoanDetails(LOAN, false, false, true, 10L);
        DeviceLoanState loan = await(account.getLoanDetailsFor(LOAN));
        assertSuccess(loan);
        assertEquals(LOAN, loan.getData().deviceResponse().loanid());
        // 60000 over 12 months gives an EMI of 60000 / 12 = 5000.
        assertEquals("5000", loan.getData().deviceResponse().emiAmount());
        // The state awaited from getLoanDetailsFor must be the very object held by the loan's
        // LiveData.
        assertTrue(loan == account.getLoanLiveData(LOAN).getValue());
    }

    @Test
    public void loanAndRefreshViewModelsRefreshEachLoanRowAndVerifyTheSerial() {
        MutableLiveData<DeviceLoanState> row = new MutableLiveData<>();
        model(LoanViewModel.class).fetchMultiLoanDetails(LOAN, false, false, true, 10L, row);
        assertEquals(LOAN, await(row).getData().deviceResponse().loanid());

        RefreshViewModel refresh = model(RefreshViewModel.class);
        MutableLiveData<DeviceLoanState> status = new MutableLiveData<>();
        refresh.refreshLoanStatus(LOAN, status);
        assertSuccess(await(status));
        assertEquals(LOAN, status.getValue().getLoanId());

        refresh.fetchConfig("0");
        assertSuccess(await(refresh.getConfig()));
        // The loan has no serial on record yet, so the backend takes this one and records it.
        refresh.verifySerial(LOAN, "Phone", "SN123");
        assertSuccess(await(refresh.getSerialVerifyState()));
    }

    @Test
    public void transactionViewModelGetsAPaymentUrl() {
        TransactionURLModel payment = await(model(TransactionViewModel.class).loadTransactionUrl(LOAN, "EMI")).getData();
        assertTrue(payment.transactUrl(), payment.transactUrl().contains(BackendServer.url() + "/pay/"));
        // The loan started two months ago: EMI 1 is overdue and EMI 2 falls due today, so one EMI
        // of 5000 is asked.
        assertEquals(5000, payment.transactAmount());
        assertEquals("EMI", payment.transactionType());

        TransactionUrlResource mandate = await(model(EMandateViewModel.class).getTransactionUrl(LOAN, "EMENDATE"));
        assertSuccess(mandate);
        assertEquals("EMENDATE", mandate.getData().transactionType());
    }

    @Test
    public void loanDetailsViewModelReturnsHeaderAndTransactions() {
        // One payment is made first, so the history holds exactly that transaction.
        String paymentId = await(model(TransactionViewModel.class).loadTransactionUrl(LOAN, "EMI")).getData().transactId();
        LoanDetailsViewModel details = model(LoanDetailsViewModel.class);
        details.fetch(LOAN);
        ResourceState state = await(details.getLoanState());
        assertSuccess(state);
        TransListModel history = state.getData();
        assertNotNull(history.headertime());
        assertEquals(1, history.transactions().size());
        TransactionResponse transaction = history.transactions().get(0);
        assertEquals(paymentId, transaction.transactId());
        assertEquals(5000, transaction.transactAmount());
    }

    @Test
    public void simOtpViewModelRefusesAWrongOtpAndVerifiesTheIssuedOne() {
        SimOtpViewModel otp = model(SimOtpViewModel.class);
        otp.requestSimRegistration(LOAN);
        assertSuccess(await(otp.simRegistrationState(LOAN)));
        String issued = BackendServer.lastOtp(LOAN);
        // The wrong code always differs from the issued one, whatever six digits were issued.
        String wrong = issued.equals("000000") ? "111111" : "000000";

        otp.requestOtpVerification(LOAN, wrong);
        OtpResult refused = await(otp.otpVerificationState(LOAN, wrong));
        assertEquals(Resource.Status.ERROR, refused.getState());
        // 400705 is the backend's code for an OTP that does not match.
        assertEquals(400705, ((SureHttpException) refused.getErrorMessage()).getError().code());

        otp.requestOtpVerification(LOAN, issued);
        assertSuccess(await(otp.otpVerificationState(LOAN, issued)));
    }

    @Test
    public void aNetworkFailureEndsInARetryableErrorThatTheScreensShowAsNoConnection() {
        AccountViewModel account = model(AccountViewModel.class);
        // With the server stopped the call cannot connect, so the error is a network failure
        // rather than an HTTP error body.
        BackendServer.stop();
        account.fetchConfig(LOAN, 1L);
        ConfigState state = await(account.getConfig());
        assertEquals(Resource.Status.ERROR, state.status());
        assertTrue(String.valueOf(state.error()), state.error() instanceof RetryableException);
        assertEquals(owner.getString(R.string.could_not_connect_to_network), ErrorMapper.getErrorInfo(state.error()).getTitle());
    }

    @Test
    public void chatViewModelStoresTheChatTokenAndUser() {
        ChatViewModel chat = model(ChatViewModel.class);
        chat.fetchToken("77", SurePreferences.getInstance().getUuid(), "None");
        ChatTokenResource token = await(chat.getTokenState());
        assertSuccess(token);
        assertEquals(token.getData().token(), SurePreferences.getInstance().getBotToken());
        assertEquals("77", SurePreferences.getInstance().getUserId());
    }

    @Test
    public void purchaseViewModelCreatesAPurchaseAndUploadsItsImage() throws Exception {
        PurchaseViewModel purchase = model(PurchaseViewModel.class);
        purchase.createPurchase("CAMP1", LOAN, "XSellPersonalLoan");
        PlResource created = await(purchase.getPurchaseState());
        assertSuccess(created);
        // valueOf throws for a name that is not a PurchaseState constant, so this also checks the
        // state's spelling.
        assertEquals(PurchaseState.PURCHASE_INIT, PurchaseState.valueOf(created.getData().purchaseState()));

        File image = File.createTempFile("selfie", ".jpg");
        // FF D8 is the JPEG start marker; the two bytes after it are filler, not an image.
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        purchase.uploadPlImage(created.getData().purchaseId(), "AADHAAR", "SELFIE", "SELFIE_VERIFY", image);
        PlResource uploaded = await(purchase.getPurchaseState());
        assertSuccess(uploaded);
        // The upload answers with the purchase it was made for, not a new one.
        assertEquals(created.getData().purchaseId(), uploaded.getData().purchaseId());
    }
}
