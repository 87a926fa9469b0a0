/*
 * Asks the user to accept the app's permissions before continuing. The permissions text is an HTML
 * string resource drawn in a WebView. Agreeing stores the consent in SurePreferences and opens
 * MainActivity, passing the incoming KgFlag extra through unchanged.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;

import unnamed.SurePreferences;

public class PermissionConsentActivity extends AppCompatActivity {

  public Button agreeButton;
  public Activity activity;
  public String kgFlag;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permissions);
    kgFlag = getIntent().getStringExtra("KgFlag");
    activity = this;
    setShowWhenLocked(true);
    agreeButton = findViewById(R.id.agree_button);
    String body = getResources().getString(R.string.permissions);
    WebView permissionsWebView = (WebView) findViewById(R.id.permissions_webview);
    // 0x000000 has alpha 0, so the WebView background is fully transparent, not black.
    permissionsWebView.setBackgroundColor(0x000000);
    permissionsWebView.loadData(body,"text/html", "utf-8");
    agreeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SurePreferences.getInstance().setPermissionConsent(true);
        Intent intent = new Intent(SamsungSure.getAppContext(), MainActivity.class);
        intent.putExtra("KgFlag",kgFlag);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task, this one
        // included. The activity does not finish itself, so it stays when no MainActivity is below
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
  }
  @Override
  public void onResume() {
    super.onResume();
  }
}
