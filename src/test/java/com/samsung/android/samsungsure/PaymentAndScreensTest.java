package com.samsung.android.samsungsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.samsungsure.presentation.view.Activity.ChatBotActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.EMandateRegistrationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PayEmiWebViewActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.TransactionCompleteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import unnamed.ApiService;
import unnamed.ApiSignInterceptor;
import unnamed.DeviceRegistrationRepository;
import unnamed.RetrofitRepository;
import unnamed.SurePreferences;

/**
 * The remaining screens' jobs from the screen the app opens, against the backend stand-in: paying,
 * e-mandate, loan details, contract, help, chat and logs. A WebView's page events are the host's:
 * these tests open the address a page names and hand the screen's web client the address it ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndScreensTest {
    private BackendServer.Loan loan;

    @Before
    public void registeredLoan() throws Exception {
        SurePreferences.instance = null;
        ApiService.instance = null;
        // the signer of an earlier test's stand-in (it makes new signing keys each start)
        ApiSignInterceptor.signer = null;
        ApiSignInterceptor.instance = null;
        ApiSignInterceptor.getInstance();
        AppHost.startBackend();
        loan = BackendServer.addLoan("1001", "IMEI0001", 12000, 12, LocalDate.now(ZoneOffset.UTC).minusDays(10));
        loan.nbfcName = "DMI";
        SurePreferences.getInstance().setImei("IMEI0001");
        SurePreferences.getInstance().setEnrollVal("ENROLKEY");
        DeviceRegistrationRepository repository = new DeviceRegistrationRepository(ApiService.getInstance());
        repository.getConfigHeader("1001", false).blockingGet();
        repository.getLoanDetails("1001", false, false, false).blockingGet();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** The loan card's pay button: SureInfoActivity shows PaymentFragment for the loan. */
    private static SureInfoActivity paymentScreen() {
        SureInfoActivity home = AppHost.launch(SureInfoActivity.class, null);
        home.routeDeviceHeader(SurePreferences.getInstance().getLoanRegInfo(), 0, true, "EMI");
        AppHost.settle(300);
        return home;
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return true;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * The WebView's part for a payment page the screen loaded as content: it opens the address the
     * page names and the payment page's redirect; returns where that ends, as the screen's own
     * success URL with the page's answer.
     */
    private static String payThroughPage(WebView webView, String successUrl) throws Exception {
        Matcher page = Pattern.compile("url=([^\"]+)\"").matcher(shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(page.find());
        HttpURLConnection connection = (HttpURLConnection) new URL(page.group(1)).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String location = connection.getHeaderField("Location");
        return successUrl + location.substring(location.indexOf('?'));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void emiPaidFromPaymentScreenThroughWebPageReachesCompleteScreen() throws Exception {
        SureInfoActivity home = paymentScreen();
        home.findViewById(R.id.payBtn).performClick();
        AppHost.settle(300);
        PayEmiWebViewActivity pay = (PayEmiWebViewActivity) AppHost.follow(home);
        assertEquals(1000, pay.amount);

        String end = payThroughPage(pay.webView, pay.getSuccessUrl());
        shadowOf(pay.webView).getWebViewClient().shouldOverrideUrlLoading(pay.webView, request(end));
        assertTrue(pay.isFinishing());
        Activity done = AppHost.follow(pay);
        assertTrue(done instanceof TransactionCompleteActivity);
        assertEquals(done.getString(R.string.transaction_success), text(done, R.id.transaction_status_title));
        assertTrue(text(done, R.id.transaction_details).contains("1000"));
        assertEquals(1, loan.paidEmis);
    }

    @Test
    public void eMandateRegisteredFromPaymentScreenThroughWebPage() throws Exception {
        SureInfoActivity home = paymentScreen();
        assertEquals(View.VISIBLE, home.findViewById(R.id.emandate_registration_card).getVisibility());
        home.findViewById(R.id.emandate_register_button).performClick();
        AppHost.settle(300);
        EMandateRegistrationActivity mandate = (EMandateRegistrationActivity) AppHost.follow(home);

        String end = payThroughPage(mandate.webView, mandate.getSuccessUrl());
        shadowOf(mandate.webView).getWebViewClient().shouldOverrideUrlLoading(mandate.webView, request(end));
        Activity done = AppHost.follow(mandate);
        assertEquals(done.getString(R.string.emandate_success), text(done, R.id.transaction_status_title));
        assertEquals("Success", loan.nachStatus);
    }

    @Test
    public void loanDetailsListTheLoansTransactionsAndOpenOne() throws Exception {
        // one payment made on the payment page, one left open
        String paid = new RetrofitRepository().getTransactionURL("1001", "EMI").blockingGet().body().transactUrl();
        new URL(paid.replaceAll("(?s).*url=([^\"]+)\".*", "$1")).openStream().close();
        new RetrofitRepository().getTransactionURL("1001", "FULL").blockingGet();

        SureInfoActivity home = AppHost.launch(SureInfoActivity.class, null);
        home.showLoanDetails("1001", true);
        AppHost.settle(1000);
        RecyclerView list = home.findViewById(R.id.add_header);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        assertEquals(3, list.getAdapter().getItemCount());
        // newest first, below the header
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.transaction_status)).getText().toString().startsWith("Pending"));
        assertTrue(((TextView) list.getChildAt(2).findViewById(R.id.transaction_status)).getText().toString().startsWith("Success"));

        list.getChildAt(2).performClick();
        Activity detail = AppHost.follow(home);
        assertEquals(detail.getString(R.string.transaction_success), text(detail, R.id.transaction_status_title));
        assertTrue(text(detail, R.id.transaction_details).contains("T1"));
    }
}
