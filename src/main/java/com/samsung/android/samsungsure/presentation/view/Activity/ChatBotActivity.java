/*
 * Shows a web chat page inside a WebView and loads it once a chat token is known. onCreate sets up
 * the WebView, reads the user name from stored loan registration info, then either uses a token
 * already in preferences or asks the view model for one; handleTokenState loads the page when that
 * fetch succeeds. The page address carries the id, user id, token and encoded user name. The inner
 * WebViewClient hides the spinner when a page finishes, fetches a fresh token on the first HTTP
 * 401, and shows a cancel-only dialog for certificate errors.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;

import unnamed.AnalyticsTracker;
import unnamed.ChatTokenResource;
import unnamed.ChatViewModel;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.Resource;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;
import unnamed.ViewModelFactory;

public class ChatBotActivity extends AppCompatActivity{

    /**
     * Holds this activity so the inner client and lambdas can use it as a Context; the client
     * callbacks return early when it is null.
     */
    public ChatBotActivity activity;
    public WebView webView;
    public Toolbar toolbar;
    public ImageView backButton;
    public TextView titleView;
    public ProgressBar loadingBar;
    public String userName;
    public String logTag = "ChatBotActivity";
    public DeviceHeaderModel deviceHeader;
    public ChatViewModel chatViewModel;
    /**
     * Counts token refetches started by HTTP 401 responses; once it reaches 1, later 401s only
     * show a toast.
     */
    public int reloadAttempts = 0;
    /**
     * Set either from preferences in onCreate or from a successful fetch in handleTokenState, and
     * read by loadChatPage when it builds the address.
     */
    public String token;
    /**
     * Holds the certificate-error dialog on screen, so a newer error dismisses it instead of
     * stacking a second dialog.
     */
    public AlertDialog sslErrorDialog;
    /**
     * Dismissed and cleared in onDestroy so no dialog is left attached to a finished activity.
     */
    public AlertDialog pendingDialog;

    /**
     * With backend.url unset, the default equals the text being searched for, so the address comes
     * back unchanged; setting it swaps only the scheme and host.
     */
    public static String getChatBaseUrl() {
        // The backend.url setting points the chat host at this machine, as it does the API hosts.
        return CHAT_BASE_URL.replace("https://chat.provider.example",
                System.getProperty("backend.url", "https://chat.provider.example"));
    }

    /**
     * Ends with "id=" so callers append the id value directly after it.
     */
    public static String CHAT_BASE_URL = "https://chat.provider.example/chat-bot/index.html?page=customer&id=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bot);
        setShowWhenLocked(true);
        chatViewModel = ViewModelProviders.of(this, new ViewModelFactory())
                .get(ChatViewModel.class);
        activity = this;
        toolbar = findViewById(R.id.chatBotToolbar);
        backButton = toolbar.findViewById(R.id.chatBotBackbutton);
        titleView = toolbar.findViewById(R.id.chatBotTitle);
        loadingBar = findViewById(R.id.chatBotLoadingImage);
        webView = findViewById(R.id.chatBotWebView);
        // Clearing form data, history and cache, together with LOAD_NO_CACHE below, makes each
        // session fetch the page from the network with nothing carried over.
        webView.clearFormData();
        webView.clearHistory();
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        // These two settings let page script call window.open; onCreateWindow below receives those
        // requests.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(false);

        webView.setWebViewClient(new ChatWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A new window's address opens in this page's WebView.
                WebView window = new WebView(activity);
                // The helper WebView is never shown: its first navigation is sent to the main
                // view, and returning true stops the helper loading it.
                window.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView newWindow, WebResourceRequest request) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }
                });
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                Logger.logDebug(logTag, "Window closed");
                super.onCloseWindow(window);
            }
        });

        // Stays visible until onPageFinished hides it, and also while no page can load, for
        // example when offline.
        loadingBar.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackButtonClick);
        titleView.setOnClickListener(this::onTitleClick);

        deviceHeader = SurePreferences.getInstance().getLoanRegInfo();
        // userName stays null when no registration info or device response is stored.
        if (deviceHeader != null && deviceHeader.deviceResponse() != null) {
            userName = deviceHeader.deviceResponse().userName();
        }

        // A stored token skips the fetch; without one, the page loads later from handleTokenState.
        if (SurePreferences.getInstance().getBotToken() == null) {
            loadChatToken();
        } else {
            token = SurePreferences.getInstance().getBotToken();
            loadChatPage(SurePreferences.getInstance().getUserId());
        }
        AnalyticsTracker.getInstance(SamsungSure.getAppContext())
                .logEvent("chatstart", "TimeStamp");
    }

    @Override
    public void onDestroy() {
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Starts a token fetch unless one is already in progress. The observer is registered after
     * the fetch whenever none is attached, so repeat calls do not add duplicate observers.
     */
    public final void loadChatToken() {
        // No state yet, or a finished SUCCESS or ERROR state, starts a new fetch; an IN_PROGRESS
        // state does not.
        ChatTokenResource result = chatViewModel.getTokenState().getValue();
        if (result == null || result.getStatus() != Resource.Status.IN_PROGRESS) {
            // Prefixing "" turns the stored uuid into a String whatever its type.
            chatViewModel.fetchToken(SamsungSureUtils.getUserDidOrGfeId(), "" +
                    SurePreferences.getInstance().getUuid(), "None");
        }
        if (!chatViewModel.getTokenState().hasObservers()) {
            chatViewModel.getTokenState().observe(this, this::handleTokenState);
        }
    }

    /**
     * SUCCESS stores the token and loads the page; ERROR shows a toast and closes the activity,
     * since the chat cannot load without a token; other states are ignored.
     */
    private void handleTokenState(ChatTokenResource resource) {
        switch (resource.getStatus()) {
            case SUCCESS: {
                token = resource.getData().token();
                loadChatPage(SurePreferences.getInstance().getUserId());
                break;
            }
            case ERROR: {
                Toast.makeText(activity, R.string.chatloadfail, Toast.LENGTH_SHORT).show();
                finish();
                break;
            }
            default:
                break;
        }
    }

    private void onBackButtonClick(View v) {
        finish();
    }

    private void onTitleClick(View v) {
        finish();
    }

    /**
     * Only the user name is URL-encoded; id, uuid and token are appended as they are. Example: id
     * "A1", uuid "U9", token "T", name "Ann Lee" gives the base address +
     * "A1&user_id=U9&token=T&uname=Ann%20Lee". When offline, a long toast is shown and nothing
     * loads.
     */
    public final void loadChatPage(String uuid) {
        if (NetworkUtils.isNetworkConnected()) {
            String chatUrl = getChatBaseUrl() + SamsungSureUtils.getUserDidOrGfeId() + "&user_id=" + uuid
                    + "&token=" + token + "&uname=" + Uri.encode(userName);
            webView.loadUrl(chatUrl);
        } else {
            Toast.makeText(activity, R.string.internet_connection_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Routes page-load callbacks back into the activity's spinner, token fetch and dialog fields.
     */
    public class ChatWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // On an error code of 401 the token is fetched again; a successful fetch reloads the
            // page through handleTokenState.
            if (error.getErrorCode() == 401) {
                Toast.makeText(activity, R.string.chatreload, Toast.LENGTH_SHORT).show();
                loadChatToken();
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            if (activity == null) {
                return;
            }
            // Example: first 401, reloadAttempts 0 becomes 1 and a fetch starts; second 401, only
            // a toast. Any other status, such as 404 or 500, shows the generic error toast.
            if (errorResponse.getStatusCode() == 401) {
                // Fetch a new token once; after that only ask the user to reload.
                if (reloadAttempts <= 0) {
                    reloadAttempts++;
                    loadChatToken();
                } else {
                    Toast.makeText(activity, R.string.chatreload, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.FIREBASE_ERROR, Toast.LENGTH_SHORT).show();
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            if (activity == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            // Stays the generic text when the primary error matches none of the listed cases.
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_EXPIRED: {
                    message = "The certificate has expired";
                    break;
                }
                case SslError.SSL_IDMISMATCH: {
                    message = "The cerificate ID is mismatch";
                    break;
                }
                case SslError.SSL_NOTYETVALID: {
                    message = "The certificate is not yet valid.";
                    break;
                }
                case SslError.SSL_UNTRUSTED: {
                    message = "The certificate authority is not trusted";
                    break;
                }
                case SslError.SSL_DATE_INVALID: {
                    message = "The certificate date is invalid";
                    break;
                }
                case SslError.SSL_INVALID: {
                    message = "The certificate is invalid";
                    break;
                }
            }
            builder.setTitle("SSL Cerificate Error");
            builder.setMessage(message);
            // Cancel is the only button offered, so the dialog can stop the load but never
            // proceed.
            builder.setNegativeButton(R.string.cancel_button,
                    (dialog, which) -> cancelSslError(handler, dialog, which));
            Logger.logInfo(logTag, "onReceivedSslError " + message);

            AlertDialog dialog = builder.create();
            // The previous dialog is dismissed before the field is replaced, so at most one is
            // tracked.
            if (sslErrorDialog != null) {
                sslErrorDialog.dismiss();
            }
            sslErrorDialog = dialog;
            dialog.show();
        }

        private void cancelSslError(SslErrorHandler handler,
                                    DialogInterface dialog, int which) {
            // Tells the WebView not to load the resource whose certificate failed.
            handler.cancel();
        }
    }
}
