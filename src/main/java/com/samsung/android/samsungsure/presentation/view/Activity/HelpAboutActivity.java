/*
 * Shows the help/about screen: the app version, a help title taken from a string array, and terms
 * of use and privacy sections. Each section has a short header WebView and a full-text WebView,
 * and a clickable link swaps between them. The headers are read from assets once in onCreate. The
 * full texts are reloaded on every onResume, and each picks the "_without_href" asset variant when
 * isLockDue returns true for the stored loan info.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.Logger;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;

public class HelpAboutActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView helpText;
    public TextView versionText;
    public WebView termsHeaderView, termsFullView;
    public WebView privacyHeaderView, privacyFullView;
    public TextView termsLink, privacyLink;
    /**
     * Both links reuse these two fields. Each span stays attached to its own link text, so
     * reassigning them for privacy leaves the terms toggle working.
     */
    public ClickableSpan toggleSpan;
    public Spannable spannable;
    public TextView termsExpandLabel, privacyExpandLabel;
    public Resources resources;

    /**
     * The buffer is sized from available() and filled by one read(), then decoded with the
     * platform default charset. If the asset cannot be opened or read, the error is logged and an
     * empty page is loaded. The transparent background lets the layout show behind the text.
     */
    public final void loadTermsHeader() {
        String text = "";
        try {
            InputStream is = getAssets().open("terms_header.html");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            text = new String(buffer);
        } catch (IOException ex) {
            Logger.debug(HelpAboutActivity.class.getSimpleName(), ex.getMessage());
        }
        termsHeaderView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        termsHeaderView.setBackgroundColor(Color.TRANSPARENT);

    }

    public final void loadPrivacyHeader() {
        String text = "";
        try {

            InputStream is = getAssets().open("privacy_policy_heading.html");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            text = new String(buffer);

        } catch (IOException ex) {
            Logger.debug(HelpAboutActivity.class.getSimpleName(), ex.getMessage());
        }
        privacyHeaderView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        privacyHeaderView.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * isLockDue picks the asset without links or the one with them. If open throws, the catch logs
     * it and the view loads an empty page.
     */
    public final void loadTermsFull() {
        String text = "";
        InputStream is = null;
        try {
            if (SamsungSureUtils.isLockDue(SurePreferences.getInstance().getLoanRegInfo()))
                is = getAssets().open("terms_full_new_without_href.html");
            else
                is = getAssets().open("terms_full_new.html");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            text = new String(buffer);
        } catch (IOException ex) {
            Logger.debug(HelpAboutActivity.class.getSimpleName(), ex.getMessage());
        }
        termsFullView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        termsFullView.setBackgroundColor(Color.TRANSPARENT);
    }

    public final void loadPrivacyFull() {
        String text = "";
        InputStream is = null;
        try {
            if (SamsungSureUtils.isLockDue(SurePreferences.getInstance().getLoanRegInfo()))
                is = getAssets().open("privacy_full_new_without_href.html");
            else
                is = getAssets().open("privacy_full_new.html");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            text = new String(buffer);

        } catch (IOException ex) {
            Logger.debug(HelpAboutActivity.class.getSimpleName(), ex.getMessage());
        }
        privacyFullView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        privacyFullView.setBackgroundColor(Color.TRANSPARENT);
        // Resets scrolling, since this view is reloaded on every resume.
        privacyFullView.scrollTo(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_about);
        // Lets this screen appear over the lock screen.
        setShowWhenLocked(true);
        backButton = findViewById(R.id.helpback);
        backButton.setOnClickListener(this::onBackClicked);
        helpText = findViewById(R.id.helpTxt);
        helpText.setOnClickListener(this::onHelpTextClicked);
        versionText = findViewById(R.id.versionText);
        resources = getResources();
        versionText.setText(resources.getText(R.string.Version_txt) + " " + SamsungSureUtils.getAppVersionName());

        termsHeaderView = findViewById(R.id.termsText);
        termsFullView = findViewById(R.id.termsTextFull);

        privacyHeaderView = findViewById(R.id.privacyText);
        privacyFullView = findViewById(R.id.privacyTextFull);

        termsExpandLabel = findViewById(R.id.termsofuselinkLabel);
        privacyExpandLabel = findViewById(R.id.privacylinkLabel);

        /* Prompt Individual Help String */
        String[] helpNameList = resources.getStringArray(R.array.helpList);
        // Uses entry 9 of helpList in upper case, so the array needs at least ten entries.
        helpText.setText(helpNameList[9].toUpperCase());

        loadTermsHeader();
        loadPrivacyHeader();

        termsLink = findViewById(R.id.termsofuselink);
        // Without LinkMovementMethod, taps on the ClickableSpan below would not be delivered.
        termsLink.setMovementMethod(LinkMovementMethod.getInstance());
        // The cast needs the link's text to be stored as a Spannable; otherwise it throws
        // ClassCastException.
        spannable = (Spannable) termsLink.getText();
        toggleSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // The label text is the toggle state. While it shows the "more" string, a tap
                // shows the full text and sets "less"; any other label goes back to the header.
                if (termsExpandLabel.getText().equals(getResources().getString(R.string.to_know_more_only))) {
                    termsExpandLabel.setText(getResources().getString(R.string.to_know_less_only));
                    termsHeaderView.setVisibility(View.GONE);
                    termsFullView.setVisibility(View.VISIBLE);
                } else {
                    termsExpandLabel.setText(getResources().getString(R.string.to_know_more_only));
                    termsHeaderView.setVisibility(View.VISIBLE);
                    termsFullView.setVisibility(View.GONE);
                }
            }
        };
        // The span covers the whole link text, from 0 to length, so a tap anywhere on it toggles.
        spannable.setSpan(toggleSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyLink = findViewById(R.id.privacylink);
        privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        spannable = (Spannable) privacyLink.getText();
        toggleSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // This check uses contains on the label's string, so any label that includes the
                // "more" text counts as collapsed.
                if (privacyExpandLabel.getText().toString().contains(getResources().getString(R.string.to_know_more_only))) {
                    privacyExpandLabel.setText(getResources().getString(R.string.to_know_less_only));
                    privacyHeaderView.setVisibility(View.GONE);
                    privacyFullView.setVisibility(View.VISIBLE);
                } else {
                    privacyExpandLabel.setText(getResources().getString(R.string.to_know_more_only));
                    privacyHeaderView.setVisibility(View.VISIBLE);
                    privacyFullView.setVisibility(View.GONE);
                }
            }
        };
        spannable.setSpan(toggleSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    @Override
    public void onResume() {
        super.onResume();
        loadPrivacyFull();
        loadTermsFull();
    }

    /**
     * The back icon and the help title both act as the system back action.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onHelpTextClicked(View v) {
        onBackPressed();
    }
}
