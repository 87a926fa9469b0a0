/*
 * Drives a loan e-mandate registration inside an embedded WebView and records the outcome in
 * shared preferences. Resuming the screen or pressing the button calls beginRegistration, which
 * asks the view model for a transaction URL; a successful result is loaded into the WebView, and
 * an error is passed to the host activity. The page's redirect to the success URL is caught in
 * shouldOverrideUrlLoading, which marks the status, counts failures and opens the completion
 * screen. The stored status string ("Initiated", "Failed", "Success"), the failure count and the
 * last request time link separate visits and control what onResume shows.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.LoanModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.domain.model.TransactionURLModel;
import com.samsung.android.samsungsure.presentation.view.Activity.PersonalLoanActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.TransactionCompleteActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Assumes its host is a PersonalLoanActivity, which supplies error display, fragment switching and
 * purchase checks.
 */
public class EmandateCardFragment extends Fragment {
    private static final String TAG = "EmandateCardFragment";
    /**
     * Passed as the base URL when the transaction content is loaded. It is empty unless something
     * outside this class sets it.
     */
    public String baseUrl = "";

    public PersonalLoanActivity loanActivity;

    public TransactionURLModel transactionUrlModel;
    public LoanModel loanModel;
    public WebView webView;
    /**
     * Ensures the success-URL redirect is handled only once per loaded page. It is reset in
     * onCreateView and each time a registration page is loaded.
     */
    public boolean redirectHandled;
    public EMandateViewModel viewModel;

    public RelativeLayout registrationLayout;
    public ImageView icon;
    public ImageView errorIcon;
    public TextView titleView;
    public TextView descView;
    public Button okButton;
    public Button supportButton;
    public ProgressBar loadingBar;
    /**
     * Mirrors the stored failure count. It is re-read in onResume and onRetryClick, and
     * incremented on a failed redirect before being saved back.
     */
    public int failureCount;

    /**
     * Called by the LiveData observer. On SUCCESS it keeps the model so openCompleteScreen can
     * read transactId later. On ERROR it restores the registration card and re-enables the button
     * so the user can retry.
     */
    private void handleStatus(TransactionUrlResource result) {
        switch (result.getStatus()) {
            case SUCCESS:
                okButton.setEnabled(true);
                transactionUrlModel = result.getData();

                loadRegistrationPage(transactionUrlModel.transactUrl());

                break;
            case ERROR:
                okButton.setEnabled(true);
                loadingBar.setVisibility(View.GONE);
                registrationLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);

                // A RetryableError is not shown as is; the user sees a generic "Internal Error"
                // ApiException instead.
                if (result.getError() instanceof RetryableError) {
                    loanActivity.showError(new ApiException("Internal Error"), false);
                } else {
                    loanActivity.showError(result.getError(), false);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // every later use of loanActivity relies on this type.
        loanActivity = (PersonalLoanActivity) context;

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loan model is read once per fragment creation, so its loan id applies to every URL
        // request and every completion intent from this instance.
        loanModel = SurePreferences.getInstance().getLoanRegInfo().deviceResponse();

        viewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(EMandateViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_emandate_card, container, false);

        registrationLayout = view.findViewById(R.id.pl_eMandate_registration);
        icon = (ImageView) view.findViewById(R.id.emandate_icon);
        errorIcon = (ImageView) view.findViewById(R.id.emandate_reg_error_icon);
        titleView = (TextView) view.findViewById(R.id.emandate_tittle);
        descView = (TextView) view.findViewById(R.id.eMandate_desc);
        okButton = (Button) view.findViewById(R.id.button_ok);
        supportButton = (Button) view.findViewById(R.id.call_support);

        loadingBar=(ProgressBar)view.findViewById(R.id.eMandateLoadingImage);
        webView = (WebView) view.findViewById(R.id.eMandateRegisterWebView);

        // Clears form data, history and cache, and resets the redirect guard, so each new view
        // starts without an earlier session's state.
        webView.clearFormData();
        webView.clearHistory();
        redirectHandled = false;
        webView.clearCache(true);

        WebSettings webSettings = webView.getSettings();
        // JavaScript window opening and multiple-window support are both needed for onCreateWindow
        // below to be called at all.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(false);

        webView.setWebViewClient(new EmandateWebViewClient());

        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        Logger.log(TAG, "Window closed");
                        super.onCloseWindow(window);
                    }

                    @Override
                    public boolean onCreateWindow(
                            WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                        Logger.log(TAG, "Window open");
                        // Clears the main WebView's child views before adding the new popup, so
                        // only one popup is attached at a time.
                        webView.removeAllViews();
                        webView.clearHistory();
                        webView.clearCache(true);
                        final WebView popup = new WebView(loanActivity);

                        popup.setWebViewClient(new WebViewClient());
                        popup.getSettings().setJavaScriptEnabled(true);
                        popup.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                        popup.setLayoutParams(
                                new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                        popup.setWebChromeClient(
                                new WebChromeClient() {
                                    @Override
                                    public void onCloseWindow(WebView window) {
                                        webView.removeView(popup);
                                        popup.destroy();
                                        super.onCloseWindow(window);
                                    }
                                });

                        // The popup is placed over the main page as a full-size child view, so it
                        // covers the page while it is open.
                        webView.addView(popup);

                        // Passing the popup through the transport and sending the message
                        // completes the window request. Returning true tells the WebView that the
                        // window was created.
                        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                        transport.setWebView(popup);

                        resultMsg.sendToTarget();

                        return true;
                    }
                });

        okButton.setEnabled(true);
        // The button serves both as the first "start" action and as "try again"; onRetryClick
        // applies the failure limit to both.
        okButton.setOnClickListener(this::onRetryClick);
        supportButton.setOnClickListener(this::onSupportClick);

        return view;
    }

    @Override
    public void onDestroy() {
        // Destroying the WebView and setting it to null stops further client callbacks from
        // reaching a dead view.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        if (viewModel != null) {
            // The activity is passed so the view model can release whatever it holds for this
            // host.
            viewModel.release(loanActivity);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keep the mandate page that is already open so the user's progress is not lost.
        if (transactionUrlModel != null
                && webView.getVisibility() == View.VISIBLE
                && SurePreferences.getInstance().getPlEmandate().equalsIgnoreCase("Initiated")) {
            return;
        }

        // Default state is the registration card with the WebView hidden. The branches below only
        // adjust that card or start loading.
        registrationLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        String emandateStatus = SurePreferences.getInstance().getPlEmandate();
        failureCount = SurePreferences.getInstance().getPlCount();
        // A stored "Failed" status shows the failure card. From 10 failures on, the text changes,
        // the support button appears and the retry button is styled differently.
        if (emandateStatus.equalsIgnoreCase("Failed")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getText(R.string.emandate_reg_failed));
            okButton.setText(getText(R.string.try_again));
            errorIcon.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.failed_icon);

            if (failureCount >= 10) {
                descView.setText(getText(R.string.emandate_reg_failed_n_times));
                supportButton.setVisibility(View.VISIBLE);

                okButton.setBackgroundResource(R.drawable.try_again_background);
                okButton.setTextColor(ContextCompat.getColor(loanActivity, R.color.try_again_background));
            } else {
                descView.setText(getText(R.string.emandate_reg_failed_desc));
                supportButton.setVisibility(View.GONE);

                okButton.setBackgroundResource(R.drawable.estore_button_shape);
                okButton.setTextColor(ContextCompat.getColor(loanActivity, R.color.colorPrimary_less));
            }
        } else {
            // An "Initiated" status with no visible page, for example after the fragment is
            // recreated, starts a new request at once instead of waiting for a click.
            if (emandateStatus.equalsIgnoreCase("Initiated")) {
                beginRegistration();
            }
        }
    }

    /**
     * Enforces the retry limit. Below 10 failures it records the request time and starts
     * registration. From 10 on, only a request time stored more than an hour ago unlocks a retry,
     * and that retry also resets the count and time.
     */
    private void onRetryClick(View v) {
        failureCount = SurePreferences.getInstance().getPlCount();

        // After 10 failed attempts, retrying is blocked until an hour has passed since the last request.
        if (failureCount >= 10) {
            long timeLapsed = SurePreferences.getInstance().getPlRequestTime();
            long hourPassed = 3600000;

            // Example: count 10, last request at T. A click at T + 3,600,001 ms resets and
            // retries, while a click at T + 3,600,000 only shows the toast. A stored time of 0
            // never unlocks, so the toast always shows.
            if (timeLapsed != 0 && System.currentTimeMillis() - timeLapsed > hourPassed) {
                SurePreferences.getInstance().setPlRequestTime(0);
                SurePreferences.getInstance().setPlCount(0);
                failureCount = 0;

                okButton.setEnabled(false);

                descView.setText(getText(R.string.emandate_reg_failed_desc));
                supportButton.setVisibility(View.GONE);
                descView.setText(getText(R.string.emandate_reg_failed_desc));

                okButton.setBackgroundResource(R.drawable.estore_button_shape);
                okButton.setTextColor(ContextCompat.getColor(loanActivity, R.color.colorPrimary_less));
                beginRegistration();
            } else {
                Toast.makeText(SamsungSure.getContext(), "Try after 1 hour", Toast.LENGTH_LONG).show();
            }
        } else {
            // The button stays disabled until handleStatus re-enables it, which blocks double
            // requests while one is running.
            okButton.setEnabled(false);
            SurePreferences.getInstance().setPlRequestTime(System.currentTimeMillis());
            beginRegistration();
        }
    }

    /**
     * Chooses between first fetch and refresh. With no value yet it starts the request and
     * observes the returned LiveData. Otherwise it refreshes unless a request is IN_PROGRESS, and
     * adds this observer only when none is attached, so handleStatus is not registered twice.
     */
    public final void observeStatus() {
        TransactionUrlResource result = viewModel.getTransactionLiveData().getValue();

        if (result == null) {
            viewModel
                    .getTransactionUrl(loanModel.loanid(), "EMENDATE")
                    .observe(this, this::handleStatus);
        } else {
            if (result.getStatus() != Resource.Status2.IN_PROGRESS) {
                viewModel.refreshTransactionUrl(loanModel.loanid(), "EMENDATE");
            }
            if (!viewModel.getTransactionLiveData().hasObservers()) {
                viewModel.getTransactionLiveData().observe(this, this::handleStatus);
            }
        }
    }

    /**
     * Tracks page loading, records HTTP and SSL errors as a "Failed" status, and catches the
     * redirect that ends registration.
     */
    public class EmandateWebViewClient extends WebViewClient {
        public EmandateWebViewClient() {}

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpError(
                WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Logger.log(TAG, "httpreceivederror");
            // Any HTTP error on any resource loaded by the page sets the stored status to
            // "Failed". The page stays open, and onResume reads this status next time.
            SurePreferences.getInstance().setPlEmandate("Failed");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            String message;
            Logger.log(TAG, "onReceivedSslError");
            SurePreferences.getInstance().setPlEmandate("Failed");
            // Without a host activity no dialog is built. The status has already been set to
            // "Failed".
            if (loanActivity == null) return;

            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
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
                case SslError.SSL_MAX_ERROR:
                default:
                    message = "SSL Certificate error.";
                    break;
            }
            SurePreferences.getInstance().setPlEmandate("Failed");

            builder.setTitle("SSL Cerificate Error");
            builder.setMessage(message);
            // The dialog has only a Cancel button, which calls handler.cancel(), so the page is
            // not loaded when a certificate error occurs.
            builder.setNegativeButton("Cancel", (dialogInterface, i) -> handler.cancel());
            Logger.logError(TAG, "onReceivedSslError " + message);
            builder.create().show();
        }

        /**
         * Only URLs that start with getSuccessUrl() are acted on. Returning false always lets the
         * WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url != null && !redirectHandled && url.startsWith(getSuccessUrl())) {
                redirectHandled = true;

                PurchaseModel purchaseModel = SurePreferences.getInstance().getPlRes();
                String status = "Failed";
                // Success depends only on the URL ending exactly in "status=Success"; any other
                // query, order or suffix counts as a failure.
                if (url.endsWith("status=Success")) {
                    status = "Success";
                    Date currentTime = Calendar.getInstance().getTime();
                    String date = new SimpleDateFormat("dd MMM yyyy, h:mm a").format(currentTime);

                    // On success the transaction id and date are saved, and the failure count and
                    // request time are cleared so the retry limit starts from zero.
                    SurePreferences.getInstance().setEMandateTransactionId(transactionUrlModel.transactId());
                    SurePreferences.getInstance().setEMandateTransactionDate(date);
                    SurePreferences.getInstance().setPlEmandate("Success");
                    SurePreferences.getInstance().setPlCount(0);
                    SurePreferences.getInstance().setPlRequestTime(0L);

                    if (loanActivity.isPurchaseValid(purchaseModel))
                        Analytics.logEvent(
                                "PL_EMANDATE_SUCCESS",
                                purchaseModel.purchaseId(),
                                "PL_EMANDATE_SUCCESS",
                                "msg");

                    // The OTP fragment is shown here, and the completion activity is still started
                    // below, so both run after a success.
                    loanActivity.showFragment(OtpSignFragment.newInstance("personal_loan"));
                } else {
                    // Pre-increments the field so the saved count includes this failure, e.g. 9
                    // becomes 10 and onResume then shows the support option.
                    SurePreferences.getInstance().setPlCount(++failureCount);
                    SurePreferences.getInstance().setPlEmandate("Failed");

                    if (loanActivity.isPurchaseValid(purchaseModel))
                        Analytics.logEvent(
                                "PL_EMANDATE_FAILED", purchaseModel.purchaseId(), "PL_EMANDATE_FAILED", "msg");
                }
                // Loads an empty URL to move the WebView off the redirect page before the
                // completion screen opens.
                view.loadUrl("");
                openCompleteScreen(status);
            }
            return false;
        }
    }

    /**
     * The base comes from the "backend.url" system property and falls back to a fixed default; the
     * success page path is appended to it.
     */
    public final String getSuccessUrl(){
        return System.getProperty("backend.url", "https://pay.example") + "/static/success.html";
    }

    /**
     * Needs transactionUrlModel and loanModel to be set, because both are read for the intent
     * extras. On "Success" any pending job with id 15 is cancelled first and a new one is created,
     * so at most one is scheduled.
     */
    public final void openCompleteScreen(String status) {
        if (status.equals("Success")) {
            if (AlarmScheduler.hasPendingJob(SamsungSure.getContext(), 15)) {
                AlarmScheduler.cancelAlarm(
                        SamsungSure.getContext(), 15);
            }
            AlarmScheduler.createAlarm(
                    SamsungSure.getContext(),
                    15,
                    0L,
                    1,
                    null);
        }

        Intent intent = new Intent(loanActivity, TransactionCompleteActivity.class);
        intent.putExtra("loanId", loanModel.loanid());
        intent.putExtra("dmiloanid", loanModel.nbfcId());
        intent.putExtra("TranId", transactionUrlModel.transactId());
        intent.putExtra("pgId", transactionUrlModel.transactId());
        // Amount is always 1 and Mode is always "EMENDATE" for this flow.
        intent.putExtra("Amount", 1);
        intent.putExtra("Mode", "EMENDATE");
        intent.putExtra("Status", status);
        intent.putExtra("nbfcName", SurePreferences.getInstance().getLoanRegInfo().deviceResponse().nbfcName());

        Date currentTime = Calendar.getInstance().getTime();

        String date = new SimpleDateFormat("dd MMM yyyy, h:mm a").format(currentTime);
        intent.putExtra("Date", date);

        SurePreferences.getInstance().setEMandateTransactionId(transactionUrlModel.transactId());
        SurePreferences.getInstance().setEMandateTransactionDate(date);
        startActivity(intent);
    }

    /**
     * The argument is loaded as HTML content with baseUrl as its base. The stored status is set to
     * "Initiated" before loading, which lets onResume keep the open page.
     */
    public final void loadRegistrationPage(String transactUrl) {
        if (NetworkUtils.isNetworkConnected()) {
            redirectHandled = false;
            SurePreferences.getInstance().setPlEmandate("Initiated");
            webView.loadDataWithBaseURL(baseUrl, transactUrl, "text/html", "UTF-8", null);
            webView.setVisibility(View.VISIBLE);
        } else {
            // When offline the WebView is not loaded, and the loading bar shown by
            // beginRegistration is not hidden here.
            registrationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for every registration attempt. A negative network state shows an error through
     * the host and stops before any request.
     */
    public final void beginRegistration() {
        if (SamsungSureUtils.checkNetworkState() < 0) {
            loanActivity.showError(new ErrorEvent(), false);
            return;
        }

        // Hides the card and shows the loading bar. onPageFinished or an ERROR result in
        // handleStatus hides the bar again.
        registrationLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        observeStatus();
    }

    /**
     * Starts a support call through LicenseManager, using the application context rather than the
     * activity.
     */
    private void onSupportClick(View v) {
        LicenseManager.getInstance(loanActivity.getApplicationContext()).callSupport();
    }
}
