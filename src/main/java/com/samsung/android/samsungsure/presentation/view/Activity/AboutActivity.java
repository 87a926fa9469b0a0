/*
 * Shows the app version and the terms-of-use and privacy texts, which come from HTML files bundled
 * as assets. Each text has a short header view and a full view, and a clickable link swaps between
 * them. onCreate loads the two headers once and wires both links, while onResume reloads both full
 * texts each time the screen returns. Agreeing stores the terms-accepted preference and then opens
 * the permission consent screen if a "KgFlag" extra arrived, otherwise the info screen, and
 * finishes this one.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;

import java.io.IOException;
import java.io.InputStream;

import unnamed.Logger;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;

public class AboutActivity extends AppCompatActivity {

    /**
     * Copied from the launching intent's "KgFlag" extra and forwarded unchanged; a null or empty
     * value sends the user straight to the info screen on agree.
     */
    public String kgFlag;

    public TextView versionText;

    public WebView termsText;
    public WebView termsTextFull;
    public WebView privacyText;
    public WebView privacyTextFull;
    public TextView termsOfUseLink;
    public TextView privacyLink;
    public TextView termsOfUseLinkLabel;
    public TextView privacyLinkLabel;
    /**
     * Reused for both links: each span is attached to its text before the field is overwritten, so
     * the first span stays on the terms link.
     */
    public ClickableSpan clickableSpan;
    public Spannable linkText;

    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Intent intent = getIntent();
        kgFlag = intent.getStringExtra("KgFlag");
        // Lets this screen appear over the lock screen.
        setShowWhenLocked(true);
        resources = getResources();

        versionText = findViewById(R.id.versionText);
        // The label is the Version_txt resource text, a space, then the app's version name.
        versionText.setText(resources.getText(R.string.Version_txt) + " " + SamsungSureUtils.getAppVersionName());
        termsText = findViewById(R.id.termsText);
        termsTextFull = findViewById(R.id.termsTextFull);
        privacyText = findViewById(R.id.privacyText);
        privacyTextFull = findViewById(R.id.privacyTextFull);
        termsOfUseLinkLabel = findViewById(R.id.termsofuselinkLabel);
        privacyLinkLabel = findViewById(R.id.privacylinkLabel);
        // The header views must already be found above, since both loaders write into them.
        loadTermsHeader();
        loadPrivacyHeading();

        termsOfUseLink = (TextView) findViewById(R.id.termsofuselink);
        // Setting the movement method makes the TextView keep its text as a Spannable, which the
        // cast on the next line relies on; it also routes taps to the span.
        termsOfUseLink.setMovementMethod(LinkMovementMethod.getInstance());
        linkText = (Spannable) termsOfUseLink.getText();
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The label text is the toggle state: while it equals the "know more" string the
                // short header is showing, so the click switches to the full text and the label to
                // "know less", and back.
                if (termsOfUseLinkLabel.getText().equals(getResources().getString(R.string.to_know_more_only))) {
                    termsOfUseLinkLabel.setText(getResources().getString(R.string.to_know_less_only));
                    termsText.setVisibility(View.GONE);
                    termsTextFull.setVisibility(View.VISIBLE);
                } else {
                    termsOfUseLinkLabel.setText(getResources().getString(R.string.to_know_more_only));
                    termsText.setVisibility(View.VISIBLE);
                    termsTextFull.setVisibility(View.GONE);
                }
            }
        };
        // The span covers the whole link text, from 0 to its length; exclusive bounds keep text
        // inserted at either edge outside the span.
        linkText.setSpan(clickableSpan, 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyLink = (TextView) findViewById(R.id.privacylink);
        privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        linkText = (Spannable) privacyLink.getText();
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String privacyLabelText = privacyLinkLabel.getText().toString();
                // Unlike the terms link, this uses contains, so a label with extra text around the
                // "know more" string still counts as collapsed.
                if (privacyLabelText.contains(getResources().getString(R.string.to_know_more_only))) {
                    privacyLinkLabel.setText(getResources().getString(R.string.to_know_less_only));
                    privacyText.setVisibility(View.GONE);
                    privacyTextFull.setVisibility(View.VISIBLE);
                } else {
                    privacyLinkLabel.setText(getResources().getString(R.string.to_know_more_only));
                    privacyText.setVisibility(View.VISIBLE);
                    privacyTextFull.setVisibility(View.GONE);
                }
            }
        };
        linkText.setSpan(clickableSpan, 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Button agreeButton = this.findViewById(R.id.agree_button);
        agreeButton.setOnClickListener(view -> onAgreeClick(view));
    }

    private void onAgreeClick(View view) {
        SurePreferences.getInstance().setTosAccepted(true);
        if (!TextUtils.isEmpty(kgFlag)) {
            Intent intent = new Intent(AboutActivity.this, PermissionConsentActivity.class);
            intent.putExtra("KgFlag", kgFlag);
            startActivity(intent);
        } else {
            startActivity(new Intent(SamsungSure.getContext(), SureInfoActivity.class));
        }
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return to the terms.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The full texts are reloaded on every resume, including the first, even while their views
        // are hidden.
        loadPrivacyPolicy();
        loadTermsFull();
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it with the platform
     * default charset. If an IOException occurs, it logs the error and loads an empty string, so
     * the view shows blank.
     */
    public final void loadPrivacyHeading() {
        String content = "";
        try {
            InputStream is = getAssets().open("privacy_policy_heading.html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            content = new String(buffer);
        } catch (IOException e) {
            Logger.error(AboutActivity.class.getSimpleName(), e.getMessage());
        }
        // With a null base URL, relative links in the HTML have no base to resolve against.
        privacyText.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        privacyText.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Same read-and-load steps as loadPrivacyHeading, for the terms header.
     */
    public final void loadTermsHeader() {
        String content = "";
        try {
            InputStream is = getAssets().open("terms_header.html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            content = new String(buffer);
        } catch (IOException e) {
            Logger.error(AboutActivity.class.getSimpleName(), e.getMessage());
        }
        termsText.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        termsText.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Same read-and-load steps as loadPrivacyHeading, for the full terms text.
     */
    public final void loadTermsFull() {
        String content = "";
        try {
            InputStream is = getAssets().open("terms_full_new.html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            content = new String(buffer);
        } catch (IOException e) {
            Logger.error(AboutActivity.class.getSimpleName(), e.getMessage());
        }
        termsTextFull.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        termsTextFull.setBackgroundColor(Color.TRANSPARENT);
    }

    public final void loadPrivacyPolicy() {
        String content = "";
        try {
            InputStream is = getAssets().open("privacy_full_new.html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            content = new String(buffer);
        } catch (IOException e) {
            Logger.error(AboutActivity.class.getSimpleName(), e.getMessage());
        }
        privacyTextFull.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        privacyTextFull.setBackgroundColor(Color.TRANSPARENT);
        // Scrolls back to the top so each resume starts the full policy from its beginning.
        privacyTextFull.scrollTo(0, 0);
    }
}
