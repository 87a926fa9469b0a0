package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import androidx.lifecycle.LiveData;

import com.samsung.android.samsungsure.AppHost;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.LoanModel;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The server calls of the jobs, from the app's repositories and view models to the backend
 * stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    static final String LOAN = "1001";
    static final String DEVICE = "IMEIKEY1";
    static final String ENROL = "JBSWY3DPEHPK3PXP";

    String url;
    LocalDate start;
    BackendServer.Loan loan;
    final ViewModelFactory factory = new ViewModelFactory();

    @Before
    public void freshDeviceAndServer() throws Exception {
        // The device is reset before and after each test, so no preferences leak between tests.
        AppHost.newDevice();
        url = AppHost.startBackend();
        // The first EMI fell due yesterday (at a month's end up to 3 days earlier): overdue, with a
        // late charge; the lock falls 3 days after it.
        start = LocalDate.now(ZoneOffset.UTC).minusDays(1).minusMonths(1);
        // 12000 over 12 instalments gives the EMI of 1000 and the 12 remaining asserted below.
        loan = BackendServer.addLoan(LOAN, DEVICE, 12000, 12, start);
        loan.mobileNo = "9876543210";
        SurePreferences.getInstance().setImei(DEVICE);
        SurePreferences.getInstance().setEnrollVal(ENROL);
    }

    @After
    public void stopServer() throws Exception {
        BackendServer.stop();
        AppHost.newDevice();
    }

    static <T extends Resource> T await(LiveData<T> data) {
        // This polls up to 100 rounds until a value arrives that is no longer IN_PROGRESS. On
        // timeout the last value is returned, which may be null or IN_PROGRESS.
        for (int i = 0; i < 100 && (data.getValue() == null || data.getValue().getStatus() == Resource.Status.IN_PROGRESS); i++) {
            AppHost.settle(100);
        }
        return data.getValue();
    }

    @Test
    public void registersTheDeviceAndReadsItsLoan() {
        DeviceRegistrationRepository repository = new DeviceRegistrationRepository(ApiService.getInstance());

        DeviceHeaderModel registered = repository.fetchRegistration().blockingGet();
        assertEquals(LOAN, registered.deviceResponse().loanid());
        assertEquals(DEVICE, loan.device.get("imei").getAsString());
        // The document location is built from the backend URL this run started.
        assertEquals(url + "/docs/1001.pdf", SurePreferences.getInstance().getPdfLocation());
        assertEquals("x-secure", BackendServer.lastSignature());

        LoanModel details = repository.getLoanDetails(LOAN, true, true, false).blockingGet().deviceResponse();
        assertEquals("1000", details.emiAmount());
        assertEquals("12", details.remainingEMI());
        assertEquals(start.plusMonths(1).plusDays(3) + "T00:00:00Z", details.lockSchedule());
        assertEquals(20, details.chargeSchedule().get(0).amount());
        assertEquals(12, SurePreferences.getInstance().getEmiSchedule().size());
        assertEquals(LOAN, SurePreferences.getInstance().getLoanRegInfo().deviceResponse().loanid());
    }

    @Test
    public void anUnknownDeviceIsRefusedWithItsServerCode() {
        SurePreferences.getInstance().setImei("OTHERDEVICE");
        try {
            new DeviceRegistrationRepository(ApiService.getInstance()).fetchRegistration().blockingGet();
            throw new AssertionError("registered");
        } catch (BackoffServerException e) {
            assertEquals(400412, e.getError().code());
        }
        // A refused registration stores no loan info.
        assertNull(SurePreferences.getInstance().getLoanRegInfo());
    }

    @Test
    public void promotionsInTheirDatesAreShownAndStored() {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        BackendServer.addPromotion(7, "Festive", today.minusDays(1), today.plusDays(3));
        // This promotion ended two days ago, so only the one spanning today is returned and
        // stored.
        BackendServer.addPromotion(8, "Ended", today.minusDays(9), today.minusDays(2));
        AccountViewModel viewModel = factory.create(AccountViewModel.class);

        viewModel.fetchPromotions(LOAN, false);
        PromotionResult result = await(viewModel.getPromotions());
        assertEquals(Resource.Status.SUCCESS, result.getStatus());
        assertEquals(1, result.getData().size());
        assertEquals("Festive", result.getData().get(0).name());
        assertEquals("Festive", SurePreferences.getInstance().getPromotionDetails().promotionDetails().get(0).name());
    }

    @Test
    public void aRequestSignedWithAnotherSecretIsRefused() {
        // authCreds holds a key id and a Base64 secret joined by '$'. Keeping the id and replacing
        // the secret makes the signature mismatch.
        String keyId = BackendServer.authCreds().split("\\$")[0];
        SurePreferences.getInstance().setApiKey(keyId + "$" + Base64.encodeToString("0000".getBytes(), Base64.NO_WRAP));
        AccountViewModel viewModel = factory.create(AccountViewModel.class);

        viewModel.fetchPromotions(LOAN, false);
        PromotionResult result = await(viewModel.getPromotions());
        assertEquals(Resource.Status.ERROR, result.getStatus());
        assertEquals(401401, ((SureHttpException) result.getError()).getError().code());
        assertEquals("x-api-sig", BackendServer.lastSignature());
    }
}
