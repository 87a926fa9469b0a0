/*
 * Shows a help page on prepayment and preclosure. The title comes from the helpList string array,
 * and the body is an HTML string resource drawn in a transparent WebView. Tapping either the title
 * or the back image closes the screen through onBackPressed.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;

public class PaymentAndPreClosureActivity extends AppCompatActivity {
  public TextView helpText;
  public ImageView helpBackButton;
  public Resources resources;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_and_pre_closure);
    setShowWhenLocked(true);
    helpText = findViewById(R.id.helpTxt);
    helpText.setOnClickListener(this::onHelpTextClicked);
    helpBackButton = findViewById(R.id.helpback);
    helpBackButton.setOnClickListener(this::onHelpBackClicked);
    resources = getResources();
    String[] helpTagArray = resources.getStringArray(R.array.helpList);
    // Uses the ninth helpList entry in upper case, so the array must hold at least nine items or
    // this throws ArrayIndexOutOfBoundsException.
    helpText.setText(helpTagArray[8].toUpperCase());
    String msg = resources.getText(R.string.pre_payment_msg).toString();
    WebView prePaymentWebView = (WebView) findViewById(R.id.prepayment_msg);
    prePaymentWebView.loadData(msg,"text/html", "utf-8");
    prePaymentWebView.setBackgroundColor(Color.TRANSPARENT);
  }

  private void onHelpTextClicked(View view) {
    onBackPressed();
  }

  private void onHelpBackClicked(View view) {
    onBackPressed();
  }
}
