/*
 * Runs a loan EMI payment inside a WebView and hands the result to a completion screen. onCreate
 * reads the loan extras, configures the WebView and asks TransactionViewModel for a transaction
 * URL. handleTransactionState then either loads the page or shows an error dialog.
 * PaymentWebViewClient watches navigations for the success page, which schedules an alarm, opens
 * TransactionCompleteActivity and finishes. When overdueStatus is set, the main-looper handler
 * polls the SMS inbox for an OTP and shows it in a card while the page stays open.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Telephony;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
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
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.TransactionURLModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AlarmScheduler;
import unnamed.AppException;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.Resource;
import unnamed.RetryableError;
import unnamed.SurePreferences;
import unnamed.TransactionUrlResource;
import unnamed.TransactionViewModel;
import unnamed.ViewModelFactory;

/**
 * Fields are public and are shared with the inner WebView and Chrome clients and the handler. The
 * activity field is set in onCreate and is read by every callback, so none of them work before
 * onCreate runs.
 */
public class PayEmiWebViewActivity extends AppCompatActivity {
  public String logTag = PayEmiWebViewActivity.class.getName();
  public PayEmiWebViewActivity activity;

  public String loanId;
  public String dmiLoanId;
  public String loanType;
  public boolean overdueStatus;
  public int amount;

  public TextView loanDetailsView;

  public ImageView backButton;
  public AlertDialog errorDialog;

  public Toolbar toolbar;
  public ProgressBar progressBar;
  public WebView webView;
  public TransactionURLModel transactionUrlModel;

  public String stagingSuccessUrl = "https://stgdevice.samsung-sure.com/static/success.html";
  /**
   * Uses the backend.url system property when it is set, otherwise a fixed host, and appends the
   * success page path. getSuccessUrl returns this value for the redirect check.
   */
  public String successUrl = System.getProperty("backend.url", "https://device.samsung-sure.com") + "/static/success.html";
  public String baseUrl = "";

  public TransactionViewModel viewModel;
  /**
   * Guards the success redirect so TransactionCompleteActivity is started at most once, even if
   * the success page triggers several navigations.
   */
  public boolean redirected;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_emi_web_view);
    setShowWhenLocked(true);

    loanId = getIntent().getStringExtra("loanid");
    loanType = getIntent().getStringExtra("type");
    dmiLoanId = getIntent().getStringExtra("dmiloanid");
    // overdueStatus stays false when the extra is absent, and then SMS polling never starts.
    if (getIntent().hasExtra("overdueStatus")) {
      overdueStatus = getIntent().getBooleanExtra("overdueStatus", false);
    }
    // A missing or non-numeric Amount only gets logged and leaves amount at 0. Null extras throw a
    // NullPointerException, and a missing key becomes the string "null", which throws a
    // NumberFormatException.
    try {
      amount = Integer.parseInt(String.valueOf(getIntent().getExtras().get("Amount")));
    } catch (Exception e) {
      Logger.error(logTag, e.getMessage());
    }

    activity = this;
    toolbar = findViewById(R.id.toolbar_paymentFragment);
    backButton = toolbar.findViewById(R.id.backbutton);
    loanDetailsView = toolbar.findViewById(R.id.loanDetails);
    progressBar = findViewById(R.id.payloading);
    webView = findViewById(R.id.webView);
    otpMessage = findViewById(R.id.payment_otp_msg);
    otpCode = findViewById(R.id.otp_code);
    otpCardView = findViewById(R.id.payment_otp_cardview);
    // Clearing form data, history and cache, and turning caching off below, makes each payment
    // start from a fresh page.
    webView.clearFormData();
    webView.clearHistory();
    redirected = false;

    webView.clearCache(true);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setUseWideViewPort(false);
    // Multiple-window support together with automatic window opening lets page scripts open
    // popups, which PaymentWebChromeClient.onCreateWindow serves.
    webSettings.setSupportMultipleWindows(true);
    webSettings.setLoadWithOverviewMode(false);

    webView.setWebViewClient(new PaymentWebViewClient());
    webView.setWebChromeClient(new PaymentWebChromeClient());

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    loanDetailsView.setOnClickListener(this::onBackClicked);

    viewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(TransactionViewModel.class);
    // An observer is registered in every case, on the existing data when a result or request
    // already exists. States are delivered through handleTransactionState.
    Resource resource = viewModel.getTransactionUrlData().getValue();
    if (resource == null) {
      viewModel.loadTransactionUrl(loanId, loanType).observe(this, result -> handleTransactionState(result));
    } else {
      viewModel.getTransactionUrlData().observe(this, result -> handleTransactionState(result));
      // unless a request is already running
      if (resource.getStatus() != Resource.Status.IN_PROGRESS)
        viewModel.refreshTransactionUrl(loanId, loanType);
    }
  }

  @Override
  public void onDestroy() {
    // Dismisses a dialog that is still showing, because Android leaks its window if the activity
    // is destroyed under it.
    if (errorDialog != null) {
      errorDialog.dismiss();
      errorDialog = null;
    }

    // removeAllViews also drops any popup WebView that onCreateWindow added as a child, before the
    // main view is destroyed.
    if (webView != null) {
      webView.removeAllViews();
      webView.clearHistory();
      webView.destroy();
      webView = null;
    }
    if (viewModel != null) {
      viewModel.release(activity);
    }

    // Stops pending OTP polls, because readOtpFromSms updates views of this activity and would
    // otherwise keep rescheduling itself after destruction.
    if (handler != null) {
      handler.removeMessages(1);
    }

    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  private void onBackClicked(View v) {
    finish();
  }

  /**
   * IN_PROGRESS is ignored and only SUCCESS and ERROR change the screen.
   */
  private void handleTransactionState(TransactionUrlResource result) {

    switch (result.getStatus()) {
      case IN_PROGRESS:
        break;

      case SUCCESS:
        // The model must be stored before loading, because openTransactionComplete later reads its
        // transaction fields.
        this.transactionUrlModel = result.getData();
        loadTransactionPage(result.getData().transactUrl());

        break;
      case ERROR:
        Throwable error = result.getError();
        Logger.error(logTag, "getTransactionUrl: " + error);
        // Retryable errors are shown to the user as a generic "Internal Error"; any other error is
        // passed to the dialog unchanged.
        if (error instanceof RetryableError) {
          errorDialog = DialogHelper.createErrorDialog(activity, new AppException("Internal Error"), false,
              true, null);
        } else {
          errorDialog = DialogHelper.createErrorDialog(activity, result.getError(), false, true, null);
        }
        break;
    }
  }

  /**
   * Without a network connection only a toast is shown, nothing is loaded, and polling is not
   * started.
   */
  public final void loadTransactionPage(String url) {

    if (NetworkUtils.isNetworkConnected()) {
      // The string passed in is loaded as the HTML content of the page, with baseUrl as its base,
      // rather than navigated to as an address.
      webView.loadDataWithBaseURL(baseUrl, url, "text/html", "UTF-8", null);
      // The first OTP poll runs 15000 ms after loading. smsStartTime marks this moment so the poll
      // only reads SMS received from here on.
      if (overdueStatus) {
        handler.sendEmptyMessageDelayed(1, 15000);
        smsStartTime = System.currentTimeMillis();
      }
    } else {
      Toast.makeText(activity, "Oops!! There is no internet connection. Please enable your internet connection.", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Hides the soft keyboard only when some view holds focus, because the window token comes from
   * that view.
   */
  public final void hideKeyboard() {
    InputMethodManager systemService = (InputMethodManager) activity.getSystemService("input_method");
    if (systemService != null) {
      if (activity.getCurrentFocus() != null) {
        systemService.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
      }
    }
  }

  public class PaymentWebViewClient extends WebViewClient {
    /**
     * This string-based overload never intercepts, so the success check lives only in the
     * request-based overload below.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
      return false;
    }

    /**
     * Returning false in every case lets the WebView keep loading the URL itself, including the
     * success page.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Payment finished: open the completion screen only once
      if (request.getUrl().toString() != null && !redirected
          && request.getUrl().toString().startsWith(getSuccessUrl())) {
        redirected = true;
        // The order matters: the alarm is set and the completion screen started before this
        // activity finishes.
        scheduleBackgroundWork();
        openTransactionComplete();
        activity.finish();
      }
      return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onLoadResource(WebView view, String url) { }

    @Override
    public void onPageFinished(WebView view, String url) {
      progressBar.setVisibility(View.GONE);
      super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
      super.onReceivedHttpError(view, request, errorResponse);

      if (activity != null) {
      }
    }

    /**
     * Only a Cancel button is offered, so the load is cancelled when it is pressed. A dialog from
     * an earlier error is dismissed so that only one is on screen.
     */
    @Override
    public void onReceivedSslError(WebView view,
                                   final SslErrorHandler handler,
                                   final SslError error) {
      if (activity == null) return;

      AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
      String message = "";
      // Maps the primary error code to a user message, and any code not listed falls back to a
      // generic message.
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
      builder.setNegativeButton("Cancel", (dialog, id) -> cancelSslError(handler, dialog, id));
      Log.d(logTag, "onReceivedSslError " + message);
      AlertDialog alertDialog = builder.create();

      if (sslErrorDialog != null) {
        sslErrorDialog.dismiss();
      }

      setSslErrorDialog(alertDialog);
      alertDialog.show();
    }

    private void cancelSslError(SslErrorHandler handler, DialogInterface dialog, int which) {
      handler.cancel();
    }
  }

  public class PaymentWebChromeClient extends WebChromeClient {
    @Override
    public void onCloseWindow(WebView window) {
      Logger.error(logTag, "Window closed");
      super.onCloseWindow(window);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      Logger.error(logTag, "Console Message");
      return true;
    }

    /**
     * Serves script-opened windows by nesting a new WebView inside the main one, so popup pages
     * also pass through PaymentWebViewClient and its success-URL check.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
      activity.hideKeyboard();
      Logger.error(logTag, "Window open");
      // Removing earlier children keeps at most one popup inside the main WebView.
      webView.removeAllViews();
      WebView popupWebView = new WebView(activity);
      popupWebView.setWebViewClient(new PaymentWebViewClient());
      popupWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      popupWebView.getSettings().setJavaScriptEnabled(true);
      // -1 is MATCH_PARENT for both width and height, so the popup covers the main page.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
      popupWebView.setLayoutParams(layoutParams);
      webView.clearHistory();
      webView.clearCache(true);
      webView.addView(popupWebView);
      ((WebView.WebViewTransport) resultMsg.obj).setWebView(popupWebView);
      // Sending the message after the transport holds popupWebView completes window creation, and
      // returning true reports that a window was made.
      resultMsg.sendToTarget();
      return true;
    }
  }

  /**
   * Cancels any alarm created with the same first argument of 15 before creating it again.
   */
  public final void scheduleBackgroundWork() {
    AlarmScheduler.cancelAlarm(SamsungSure.getAppContext(), 15);
    AlarmScheduler.createAlarm(SamsungSure.getAppContext(), 15,
        10L, 1, null);
  }

  /**
   * Forwards the loan ids, the amount parsed in onCreate and the transaction fields stored by
   * handleTransactionState. It fails if transactionUrlModel was never set.
   */
  public final void openTransactionComplete() {
    Intent intent = new Intent(this, TransactionCompleteActivity.class);
    intent.putExtra("loanId", loanId);
    intent.putExtra("dmiloanid", dmiLoanId);
    intent.putExtra("TranId", transactionUrlModel.transactId());
    intent.putExtra("Amount", amount);
    intent.putExtra("pgId", transactionUrlModel.pgId());
    intent.putExtra("Date", transactionUrlModel.transactDate());
    intent.putExtra("Mode", transactionUrlModel.transactMode());
    intent.putExtra("Status", transactionUrlModel.transactionStatus());
    intent.putExtra("nbfcName", SurePreferences.getInstance().getLoanRegInfo().deviceResponse().nbfcName());
    startActivity(intent);
  }

  public final String getSuccessUrl() {
    return successUrl;
  }

  public TextView otpMessage;
  public TextView otpCode;
  public CardView otpCardView;
  public long smsStartTime = -1;
  /**
   * Message what 1 is the only poll signal. It is sent from loadTransactionPage and from
   * readOtpFromSms itself, and removed in onDestroy.
   */
  public Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        readOtpFromSms(activity);
      }
    }
  };

  /**
   * Polling repeats every 5000 ms for as long as the permission is granted and the query returns a
   * cursor; if either fails, no further poll is scheduled. It keeps running even after an OTP is
   * shown, refreshing the card with the newest match.
   */
  public void readOtpFromSms(Context context) {
    if (PermissionHelper.hasSmsReadPermission(context)) {
      // Selects only messages whose date is at or after smsStartTime, which is set when the
      // payment page loaded.
      Cursor smsInboxCursor = context.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, "date>=" + smsStartTime, null, null);

      if (smsInboxCursor != null) {
        int numMessages = smsInboxCursor.getCount();

        boolean isPaymentMsgFound = false;
        String body = null;
        if (smsInboxCursor.moveToFirst()) {
          for (int i = 0; i < numMessages; i++) {
            int msgType = Integer.parseInt(smsInboxCursor.getString(smsInboxCursor.getColumnIndexOrThrow("type")));
            // Type 1 is Telephony's inbox type, so only received messages are checked and sent
            // ones are skipped.
            if (msgType == 1) {
              body = smsInboxCursor.getString(smsInboxCursor.getColumnIndexOrThrow("body"));

              // Picks the first inbox message in cursor order whose body contains "OTP" in any
              // letter case.
              if ((body.toUpperCase().contains("OTP"))) {
                isPaymentMsgFound = true;

                break;
              }
            }
            smsInboxCursor.moveToNext();
          }

          if (isPaymentMsgFound) {
            Logger.debug(logTag, "Payment msg found");
            otpCardView.setVisibility(View.VISIBLE);
            otpMessage.setText(body);

            // Matches a standalone run of 6 to 8 digits. For "Your OTP is 482913." it finds
            // 482913, while a 10-digit number gives no match and the code view is hidden.
            Pattern pattern = Pattern.compile("\\b\\d{6,8}\\b");

            Matcher m = pattern.matcher(body);
            if (m.find()) {
              otpCode.setText(m.group(0));
            } else {
              otpCode.setVisibility(View.GONE);
            }

            handler.sendEmptyMessageDelayed(1, 5000);

          } else {
            handler.sendEmptyMessageDelayed(1, 5000);
          }
        } else {
          handler.sendEmptyMessageDelayed(1, 5000);
        }

        // The cursor is closed on every path once it is non-null, after the next poll has already
        // been scheduled.
        smsInboxCursor.close();
      }
    }
  }

  public void setSslErrorDialog(AlertDialog sslErrorDialog) {
    this.sslErrorDialog = sslErrorDialog;
  }
  public AlertDialog sslErrorDialog;
}
