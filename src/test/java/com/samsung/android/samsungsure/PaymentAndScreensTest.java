package com.samsung.android.samsungsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.samsungsure.presentation.view.Activity.CashPaymentLocActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.ChatBotActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.DialogActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.EMandateRegistrationActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.HelpDelayInPaymentActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PayEmiWebViewActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.TransactionCompleteActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.ViewContractActivityNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.zip.ZipInputStream;

import backend.BackendServer;
import unnamed.ApiService;
import unnamed.ApiSignInterceptor;
import unnamed.DeviceRegistrationRepository;
import unnamed.RetrofitRepository;
import unnamed.SamsungSureUtils;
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
    public void freshApp() throws Exception {
        AppHost.newDevice();
        ApiSignInterceptor.getInstance();
        AppHost.startBackend();
    }

    /** A device registered for a 12-month loan of 12000 from the lender DMI, with its config. */
    private void registeredLoan(int startedDaysAgo) {
        loan = BackendServer.addLoan("1001", "IMEI0001", 12000, 12, LocalDate.now(ZoneOffset.UTC).minusDays(startedDaysAgo));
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The payment screen's EMI option, paid on the web page, the EMIs paid so far set on the
     * server once the screen shows the loan; the gateway settles the payment or not.
     */
    private Activity payEmi(int paidEmis, boolean settled) throws Exception {
        SureInfoActivity home = paymentScreen();
        loan.paidEmis = paidEmis;
        ((RadioButton) home.findViewById(R.id.Emi_1)).setChecked(true);
        home.findViewById(R.id.payBtn).performClick();
        AppHost.settle(300);
        PayEmiWebViewActivity pay = (PayEmiWebViewActivity) AppHost.follow(home);
        assertEquals(2000, pay.amount);
        if (settled) {
            BackendServer.settleTransaction(pay.transactionUrlModel.transactId());
        }
        String end = AppHost.payThroughPage(pay.webView, pay.getSuccessUrl());
        shadowOf(pay.webView).getWebViewClient().shouldOverrideUrlLoading(pay.webView, AppHost.pageRequest(end));
        assertTrue(pay.isFinishing());
        Activity done = AppHost.follow(pay);
        assertTrue(done instanceof TransactionCompleteActivity);
        return done;
    }

    @Test
    public void emiPaidFromPaymentScreenThroughWebPageReachesCompleteScreen() throws Exception {
        // Two EMIs overdue, as the stored loan shows them.
        registeredLoan(75);
        // Left unpaid at the gateway: a failed receipt, nothing paid.
        Activity done = payEmi(0, false);
        assertEquals(done.getString(R.string.transaction_failed), text(done, R.id.transaction_status_title));
        assertEquals("12", ApiService.getInstance().getDeviceHeader("1001", false).blockingGet().deviceResponse().remainingEMI());

        // The first one paid in cash meanwhile: the gateway charges the one left, and the receipt shows it.
        done = payEmi(1, true);
        assertEquals(done.getString(R.string.transaction_success), text(done, R.id.transaction_status_title));
        assertTrue(text(done, R.id.transaction_details).startsWith("Amount: \u20b9 1000\n"));
        // the loan, as the app fetches it, has the EMI paid
        assertEquals("10", ApiService.getInstance().getDeviceHeader("1001", false).blockingGet().deviceResponse().remainingEMI());
    }

    /** The payment screen recreated (turned, say) after its page loaded: the new screen loads it too. */
    @Test
    public void paymentPageLoadsAgainWhenItsScreenIsRecreated() throws Exception {
        registeredLoan(75);
        SureInfoActivity home = paymentScreen();
        ((RadioButton) home.findViewById(R.id.Emi_1)).setChecked(true);
        home.findViewById(R.id.payBtn).performClick();
        AppHost.settle(300);
        ActivityController<PayEmiWebViewActivity> pay = Robolectric.buildActivity(PayEmiWebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        AppHost.settle(1500);
        assertNotNull(shadowOf(pay.get().webView).getLastLoadDataWithBaseURL());
        pay.recreate();
        AppHost.settle(1500);
        assertNotNull(shadowOf(pay.get().webView).getLastLoadDataWithBaseURL());
    }

    @Test
    public void eMandateRegisteredFromPaymentScreenThroughWebPage() throws Exception {
        registeredLoan(10);
        SureInfoActivity home = paymentScreen();
        assertEquals(View.VISIBLE, home.findViewById(R.id.emandate_registration_card).getVisibility());
        home.findViewById(R.id.emandate_register_button).performClick();
        AppHost.settle(300);
        EMandateRegistrationActivity mandate = (EMandateRegistrationActivity) AppHost.follow(home);

        BackendServer.settleTransaction(mandate.transactionUrl.transactId());
        String end = AppHost.payThroughPage(mandate.webView, mandate.getSuccessUrl());
        shadowOf(mandate.webView).getWebViewClient().shouldOverrideUrlLoading(mandate.webView, AppHost.pageRequest(end));
        Activity done = AppHost.follow(mandate);
        assertEquals(done.getString(R.string.emandate_success), text(done, R.id.transaction_status_title));
        assertEquals("Success", loan.nachStatus);
    }

    @Test
    public void loanDetailsListTheLoansTransactionsAndOpenOne() throws Exception {
        registeredLoan(10);
        // one payment settled by the gateway, one left open
        BackendServer.settleTransaction(new RetrofitRepository().getTransactionURL("1001", "EMI").blockingGet().body().transactId());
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

    /**
     * PdfRenderer draws the pages, which this host can't (pdfium is native; under SDK 35 its
     * PdfProcessor calls a FileDescriptor member the host's JDK lacks): the test follows the screen
     * up to handing the downloaded agreement to the renderer.
     */
    @Test
    public void contractDownloadsAndGoesToTheRenderer() throws Exception {
        registeredLoan(10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewContractActivityNative.class).putExtra("loanId", "1001");
        ActivityController<ViewContractActivityNative> controller = Robolectric.buildActivity(ViewContractActivityNative.class, intent);
        try {
            controller.setup();
            AppHost.settle(1000);
        } catch (NoSuchMethodError hostHasNoPdfRenderer) {
            // The renderer's own failure on this host, once the screen has handed it the file.
        }
        ViewContractActivityNative contract = controller.get();
        assertNotNull(contract.fileDescriptor);
        assertEquals(View.VISIBLE, contract.pageList.getVisibility());
        String pdf = new String(Files.readAllBytes(contract.contractFile.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Loan agreement 1001"));
    }

    @Test
    public void helpFromPaymentScreenListsItsTopicsAndOpensOne() throws Exception {
        registeredLoan(10);
        SureInfoActivity home = paymentScreen();
        home.findViewById(R.id.helpLogoLayout).performClick();
        HelpActivity help = (HelpActivity) AppHost.follow(home);
        ListView topics = help.findViewById(R.id.help_list);
        String[] names = help.getResources().getStringArray(R.array.helpList);
        assertEquals(names.length, topics.getAdapter().getCount());
        assertEquals(names[5], topics.getAdapter().getItem(5));

        shadowOf(topics).performItemClick(0);
        Activity topic = AppHost.follow(help);
        assertTrue(topic instanceof HelpDelayInPaymentActivity);
        assertEquals(names[0].toUpperCase(), text(topic, R.id.helpTxt));
    }

    /** The WebView's part: opens the address the screen loaded; an HTTP error goes to the client. */
    private static int openChatPage(WebView webView) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int status = connection.getResponseCode();
        if (status != 200) {
            shadowOf(webView).getWebViewClient().onReceivedHttpError(webView, AppHost.pageRequest(url),
                    new WebResourceResponse("text/html", "UTF-8", status, "Unauthorized", null, new ByteArrayInputStream(new byte[0])));
        }
        AppHost.settle(500);
        return status;
    }

    @Test
    public void chatFromHelpGetsTokenLoadsPageAndRefreshesTokenOnceOn401() throws Exception {
        BackendServer.setConfig("chatsupport", "DMI");
        registeredLoan(10);
        BackendServer.addUser("U1", 501, "9876543210", "1001");
        new DeviceRegistrationRepository(ApiService.getInstance()).fetchAllLoans("U1").blockingGet();
        // a token the chat server no longer takes
        SurePreferences.getInstance().setBotToken("expired");

        SureInfoActivity home = paymentScreen();
        home.findViewById(R.id.helpLogoLayout).performClick();
        HelpActivity help = (HelpActivity) AppHost.follow(home);
        assertEquals(View.VISIBLE, help.findViewById(R.id.chatSupport).getVisibility());
        help.findViewById(R.id.chatSupport).performClick();
        ChatBotActivity chat = (ChatBotActivity) AppHost.follow(help);
        assertTrue(shadowOf(chat.webView).getLastLoadedUrl().contains("id=501&"));

        assertEquals(401, openChatPage(chat.webView));
        String token = SurePreferences.getInstance().getBotToken();
        assertTrue(shadowOf(chat.webView).getLastLoadedUrl().contains("&token=" + token + "&"));
        assertEquals(200, openChatPage(chat.webView));

        // refused again: no second refresh, the user is asked to reload
        BackendServer.reset();
        assertEquals(401, openChatPage(chat.webView));
        assertEquals(token, SurePreferences.getInstance().getBotToken());
        assertEquals(chat.getString(R.string.chatreload), ShadowToast.getTextOfLatestToast());
    }

    /**
     * This host has no logcat, so the collection's command gives nothing and the collector reports a
     * failed capture; the upload then runs here with what the collection writes besides it (the
     * app's and the loan's state).
     */
    @Test
    public void logsCollectedAndUploadedAtMostHourly() throws Exception {
        registeredLoan(10);
        DialogActivity first = DialogActivity.newInstance();
        first.collectLogsIfDue();
        AppHost.settle(1000);
        assertNotNull(first.task);
        DialogActivity again = DialogActivity.newInstance();
        again.collectLogsIfDue();
        assertNull(again.task);

        String logcat = first.runCommand(new String[]{"logcat", "-b", "all", "-d", "-t", "1000000"}).toString();
        assertTrue(first.writeLogFile(logcat));
        first.ZipFile = new File(first.logFile.getParentFile(), "upload.zip");
        assertTrue(first.task.compressLog(first.logFile.getAbsolutePath(), first.ZipFile.getAbsolutePath()));
        first.requestLogUpload();
        AppHost.settle(1000);
        byte[] upload = BackendServer.upload(new URL(SurePreferences.getInstance().getLogUrl()).getPath());
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(upload))) {
            assertEquals(first.logFile.getName(), zip.getNextEntry().getName());
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("LoanId = 1001"));
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.log_capture_upload_success_message), ShadowToast.getTextOfLatestToast());

        // an hour on, the logs are collected again
        SurePreferences.getInstance().setLogRequestTime(System.currentTimeMillis() - 3_600_001L);
        DialogActivity later = DialogActivity.newInstance();
        later.collectLogsIfDue();
        assertNotNull(later.task);
        AppHost.settle(500);
    }

    @Test
    public void cashPointsAskedByTextingThePincodeToTheConfiguredNumber() throws Exception {
        registeredLoan(10);
        SureInfoActivity home = paymentScreen();
        home.findViewById(R.id.btnPaymntLoc).performClick();
        CashPaymentLocActivity cash = (CashPaymentLocActivity) AppHost.follow(home);
        cash.pincodeInput.setText("560001");
        cash.findViewById(R.id.submitBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(300);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(
                SamsungSureUtils.getSubscriptionIdForSlot(false))).getLastSentTextMessageParams();
        assertEquals("5676703", sms.getDestinationAddress());
        assertEquals("560001", sms.getText());
    }

    @Test
    public void harmlessMistakesShowTheirMessages() throws Exception {
        registeredLoan(10);
        SureInfoActivity home = paymentScreen();
        home.findViewById(R.id.btnPaymntLoc).performClick();
        CashPaymentLocActivity cash = (CashPaymentLocActivity) AppHost.follow(home);
        cash.findViewById(R.id.submitBtn).performClick();
        assertEquals(cash.getString(R.string.validPincode), ShadowToast.getTextOfLatestToast());

        // no network: flight mode, nothing connected
        Settings.Global.putInt(home.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.payBtn).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertDialogMessage(home, R.string.MOBILE_DATA_DISABLED_MSG);

        DialogActivity logs = AppHost.launch(DialogActivity.class, new Intent(home, DialogActivity.class).putExtra("log_action_email", true));
        logs.findViewById(R.id.okButton).performClick();
        assertDialogMessage(logs, R.string.MOBILE_DATA_DISABLED_MSG);
        assertTrue(logs.findViewById(R.id.okButton).isEnabled());
    }

    private static void assertDialogMessage(Activity activity, int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** Two EMIs overdue, each with its late charge: every option asks for the amount it shows. */
    @Test
    public void paymentOptionsOfAnOverdueLoanChargeWhatTheyShow() throws Exception {
        registeredLoan(75);
        int[] options = {R.id.Emi_1, R.id.charges_payment_option, R.id.charges_EMI_option, R.id.Emi_3};
        String[] types = {"EMI", "CHARGE", "DUE", "FULL"};
        int[] amounts = {2000, 40, 2040, 12040};
        for (int i = 0; i < options.length; i++) {
            SureInfoActivity home = paymentScreen();
            RadioButton option = home.findViewById(options[i]);
            assertEquals("\u20b9 " + amounts[i], option.getText().toString());
            option.setChecked(true);
            home.findViewById(R.id.payBtn).performClick();
            PayEmiWebViewActivity pay = (PayEmiWebViewActivity) AppHost.follow(home);
            assertEquals(types[i], pay.loanType);
            assertEquals(amounts[i], pay.amount);
            assertEquals(amounts[i], pay.transactionUrlModel.transactAmount());
        }
    }

    @Test
    public void refusedAndFailedRequestsShowTheirMessages() throws Exception {
        registeredLoan(10);
        // paid off elsewhere after the payment screen opened: the server has nothing to take
        SureInfoActivity home = paymentScreen();
        loan.paidEmis = loan.tenure;
        home.findViewById(R.id.payBtn).performClick();
        PayEmiWebViewActivity pay = (PayEmiWebViewActivity) AppHost.follow(home);
        assertNull(pay.transactionUrlModel);
        assertDialogMessage(pay, R.string.UNEXPECTED_ERROR);

        // no user for the support chat: no token
        SurePreferences.getInstance().setBotToken(null);
        ChatBotActivity chat = AppHost.launch(ChatBotActivity.class, null);
        assertTrue(chat.isFinishing());
        assertEquals(chat.getString(R.string.chatloadfail), ShadowToast.getTextOfLatestToast());

        // the server gone: the loan details can't load
        BackendServer.stop();
        home.showLoanDetails("1001", true);
        AppHost.settle(3000);
        assertEquals(home.getString(R.string.CONNECTION_ERROR_TITLE), ShadowToast.getTextOfLatestToast());
    }
}
