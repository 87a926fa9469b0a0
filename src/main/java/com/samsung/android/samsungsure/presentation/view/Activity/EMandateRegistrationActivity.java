/*
 * Hosts a web page where the user registers a mandate for a loan, then hands the outcome to
 * TransactionCompleteActivity. onCreate reads the loan ids from the intent, sets up the WebView,
 * and starts observing the loan state. A successful, unlocked state whose nach status is null or
 * "Failed" calls observeTransaction. That fetches a transaction payload, and its transactUrl
 * string is loaded into the WebView as HTML content. SslWebViewClient watches navigations: the
 * first one that starts with getSuccessUrl launches the completion screen with "Success" or
 * "Failed" and finishes. onDestroy tears down the dialogs, the WebView and the ViewModel
 * observers.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.domain.model.TransactionURLModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AlarmScheduler;
import unnamed.AccountViewModel;
import unnamed.DeviceLoanState;
import unnamed.DialogHelper;
import unnamed.EMandateViewModel;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.Resource;
import unnamed.SurePreferences;
import unnamed.TransactionUrlResource;
import unnamed.ViewModelFactory;

public class EMandateRegistrationActivity extends AppCompatActivity {

    public WebView webView;
    public String tag = EMandateRegistrationActivity.class.getSimpleName();
    /**
     * Filled from the intent extras "loanid", "type" and "dmiloanid". loanId keys both ViewModel
     * requests, type goes only to the first transaction fetch, and dmiLoanId is only forwarded to
     * the completion screen.
     */
    public String loanId, type, dmiLoanId;
    public Toolbar toolbar;
    public ImageView backButton;
    public TextView titleText;
    public ProgressBar loadingBar;
    /**
     * errorDialog is set by an ERROR result from either observer. sslDialog holds the SSL alert
     * now on screen, so a newer one can dismiss it first.
     */
    public AlertDialog errorDialog, sslDialog;
    public EMandateViewModel emandateViewModel;
    public AccountViewModel loanViewModel;
    /**
     * Always this activity once onCreate runs. The anonymous clients and onReceivedSslError use
     * it, and onReceivedSslError returns early while it is null.
     */
    public EMandateRegistrationActivity activityRef;
    public String baseUrl = "";
    /**
     * Set by a SUCCESS transaction result. openCompleteActivity reads transactId from it, so it
     * must be set before the success redirect is seen.
     */
    public TransactionURLModel transactionUrl;
    /**
     * One-shot guard: once a success URL has been handled, later matching navigations are ignored.
     */
    public boolean redirected;
    public DeviceHeaderModel deviceHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emandate_registration);
        // Lets this screen appear over the lock screen.
        setShowWhenLocked(true);
        loanId = getIntent().getStringExtra("loanid");
        type = getIntent().getStringExtra("type");
        dmiLoanId = getIntent().getStringExtra("dmiloanid");
        activityRef = this;
        toolbar = findViewById(R.id.eMandateRegistrationToolbar);
        backButton = toolbar.findViewById(R.id.eMandateBackbutton);
        titleText = toolbar.findViewById(R.id.eMandateTitle);
        loadingBar = findViewById(R.id.eMandateLoadingImage);
        webView = findViewById(R.id.eMandateRegisterWebView);
        // Form data, history and cache are cleared, and LOAD_NO_CACHE is set below, so nothing
        // from an earlier session is reused by the page.
        webView.clearFormData();
        webView.clearHistory();
        redirected = false;
        webView.clearCache(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(false);
        // Together with JavaScript being allowed to open windows, this makes the WebView call
        // onCreateWindow for pop-ups instead of ignoring them.
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(false);
        webView.setWebViewClient(new SslWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                Logger.debug(tag, "Window closed");
                super.onCloseWindow(window);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                hideKeyboard();
                Logger.debug(tag, "Window open");
                webView.removeAllViews();

                final WebView popupWebView = new WebView(activityRef);
                // The pop-up gets a plain WebViewClient, so its navigations are never checked
                // against the success URL; only the main view's are.
                popupWebView.setWebViewClient(new WebViewClient());
                popupWebView.getSettings().setJavaScriptEnabled(true);
                popupWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                popupWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                popupWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        // When the page closes the pop-up, it is detached and destroyed, which
                        // uncovers the main page again.
                        webView.removeView(popupWebView);
                        popupWebView.destroy();
                        super.onCloseWindow(window);
                    }
                });
                webView.clearHistory();
                webView.clearCache(true);
                webView.addView(popupWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(popupWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        // Stays visible until SslWebViewClient sees the first page finish.
        loadingBar.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackClicked);
        titleText.setOnClickListener(this::onCloseClicked);
        emandateViewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(EMandateViewModel.class);
        loanViewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class);
        // The loan state may already be cached in the ViewModel. An observer is always attached.
        // If there is no state yet, details are fetched. If a cached state is not IN_PROGRESS, it
        // is fetched again. If a fetch is in progress, nothing is started.
        DeviceLoanState value = loanViewModel.getLoanLiveData(loanId).getValue();
        loanViewModel.getLoanLiveData(loanId)
                .observe(this, this::handleDeviceHeaderResult);
        if (value == null) {
            loanViewModel.fetchLoanDetails(loanId, false, false,
                    true, 10L);
        } else if (value.getStatus() != Resource.Status.IN_PROGRESS) {
            loanViewModel.fetchLoanDetails(loanId, false, false,
                    true, 10L);
        }
    }

    /**
     * SUCCESS keeps the payload and loads its transactUrl as page content. ERROR shows an error
     * dialog. Any other status, such as IN_PROGRESS, is ignored.
     */
    private void handleTransactionResult(TransactionUrlResource result) {
        switch (result.getStatus()) {
            case SUCCESS:
                transactionUrl = result.getData();
                loadHtml(transactionUrl.transactUrl());
                break;
            case ERROR:
                errorDialog = DialogHelper.createErrorDialog(activityRef,
                        result.getError(),
                        false,
                        true,
                        null);
                break;
            default:
                break;
        }
    }

    /**
     * The outcome depends on the lock flag and the nach status. Locked: an overdue toast, then
     * finish. Unlocked with a null or "Failed" status: observeTransaction. Unlocked with any other
     * status, for example "Success": finish without loading the page. ERROR shows a dialog and
     * leaves the screen open.
     */
    private void handleDeviceHeaderResult(DeviceLoanState result) {
        switch (result.getStatus()) {
            case SUCCESS:
                deviceHeader = result.getData();
                if (!SurePreferences.getInstance().isLocked()) {
                    if (deviceHeader.deviceResponse().nachStatus() == null || TextUtils.equals(deviceHeader.deviceResponse().nachStatus(), "Failed"))
                        observeTransaction();
                    else
                        finish();
                } else {
                    Toast.makeText(SamsungSure.getAppContext(), R.string.payment_overdue_msg, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case ERROR:
                errorDialog = DialogHelper.createErrorDialog(activityRef,
                        result.getError(),
                        false,
                        true,
                        null);
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        if (emandateViewModel != null)
            emandateViewModel.clearObservers(activityRef);
        if (loanViewModel != null)
            loanViewModel.resetObservables(activityRef);
        super.onDestroy();
    }


    public final void observeTransaction() {
        // Same pattern as the loan state: the first call observes and fetches, and later calls
        // observe when nothing is observing and refresh only when no request is running.
        TransactionUrlResource value = emandateViewModel.getTransactionLiveData().getValue();
        // The first request passes the intent's type, while a refresh always passes the fixed mode
        // "EMENDATE".
        if (value == null) {
            emandateViewModel.getTransactionUrl(loanId, type)
                    .observe(this, this::handleTransactionResult);
        } else {
            if (!emandateViewModel.getTransactionLiveData().hasObservers())
                emandateViewModel.getTransactionLiveData()
                        .observe(this, this::handleTransactionResult);
            if (value.getStatus() != Resource.Status.IN_PROGRESS)
                emandateViewModel.refreshTransactionUrl(loanId, "EMENDATE");
        }
    }

    /**
     * Does nothing when no view has focus. It is called when a pop-up opens, so the keyboard does
     * not cover it.
     */
    public final void hideKeyboard() {
        InputMethodManager imo = (InputMethodManager) activityRef.getSystemService(INPUT_METHOD_SERVICE);
        if (imo != null && activityRef.getCurrentFocus() != null)
            imo.hideSoftInputFromWindow(activityRef.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * The argument is passed as the HTML document itself, not as an address to navigate to. When
     * offline, only a toast is shown and nothing loads, so the loading bar stays up.
     */
    public final void loadHtml(String url) {
        if (NetworkUtils.isNetworkConnected()) {
            webView.loadDataWithBaseURL(baseUrl, url, "text/html", "UTF-8", null);
        } else {
            Toast.makeText(activityRef, R.string.internet_connection_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On "Success", any pending alarm with id 15 is cancelled and a new one is created. Any other
     * status skips the alarms. In both cases the completion screen is started with the transaction
     * details.
     */
    public final void openCompleteActivity(String result) {
        if (result.equals("Success")) {
            if (AlarmScheduler.hasPendingJob(SamsungSure.getAppContext(), 15)) {
                AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 15);
            }
            AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 15,
                    0L, 1, null);
        }
        Intent i = new Intent(this, TransactionCompleteActivity.class);
        i.putExtra("loanId", loanId);
        i.putExtra("dmiloanid", dmiLoanId);
        // TranId and pgId both carry transactId. Amount is the int 1 and Mode is the fixed
        // "EMENDATE".
        i.putExtra("TranId", transactionUrl.transactId());
        i.putExtra("pgId", transactionUrl.transactId());
        i.putExtra("Amount", 1);
        i.putExtra("Mode", "EMENDATE");
        i.putExtra("Status", result);
        // nbfcName comes from the loan info stored in preferences, not from deviceHeader.
        i.putExtra("nbfcName", SurePreferences.getInstance().getLoanRegInfo().deviceResponse().nbfcName());
        Date currentTime = Calendar.getInstance().getTime();
        // Uses the device's default locale for the month abbreviation. The "yyy" pattern still
        // prints the full year, because a year is only padded up to that width.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyy, h:mm a");
        String dateStr = sdf.format(currentTime);
        i.putExtra("Date", dateStr);
        // The same id and formatted date sent to the completion screen are also saved in
        // preferences.
        SurePreferences.getInstance().setEMandateTransactionId(transactionUrl.transactId());
        SurePreferences.getInstance().setEMandateTransactionDate(dateStr);
        startActivity(i);
    }

    /**
     * The back icon and the title text both simply finish the activity.
     */
    private void onBackClicked(View v) {
        finish();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Hides the loader when a page finishes, reports certificate errors in a dialog, and detects
     * the success redirect.
     */
    public class SslWebViewClient extends WebViewClient {
        public SslWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * Cancelling the handler aborts the load that hit the certificate error; dialog and which
         * are unused.
         */
        private void cancelSslError(SslErrorHandler handler, DialogInterface dialog, int which) {
            handler.cancel();
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (activityRef == null)
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String message;
            switch (error.getPrimaryError()) {
                case SslError.SSL_DATE_INVALID:
                    message = "The certificate date is invalid";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The cerificate ID is mismatch";
                    break;
                case SslError.SSL_INVALID:
                    message = "The certificate is invalid";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted";
                    break;
                default:
                    message = "SSL Certificate error.";
                    break;
            }
            builder.setTitle("SSL Cerificate Error");
            builder.setMessage(message);
            builder.setNegativeButton("Cancel", (dialog, which) -> cancelSslError(handler, dialog, which));
            Logger.error(tag, "onReceivedSslError " + message);
            AlertDialog dialog = builder.create();
            if (sslDialog != null)
                sslDialog.dismiss();
            sslDialog = dialog;
            sslDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url != null && !redirected) {
                if (url.startsWith(getSuccessUrl())) {
                    String status;
                    redirected = true;
                    if (!url.endsWith("status=Success"))
                        status = "Failed";
                    else
                        status = "Success";
                    openCompleteActivity(status);
                    activityRef.finish();
                }
            }
            return false;
        }
    }

    /**
     * URL prefix on the backend.url host that marks the end of the mandate flow;
     * shouldOverrideUrlLoading compares navigations against it.
     */
    public final String getSuccessUrl() {
        // The system property is read on each call, so the prefix follows its current value, with
        // "/static/success.html" appended. A fixed default host is used when the property is
        // unset.
        return System.getProperty("backend.url", "https://device.vendor.example") + "/static/success.html";
    }
}
