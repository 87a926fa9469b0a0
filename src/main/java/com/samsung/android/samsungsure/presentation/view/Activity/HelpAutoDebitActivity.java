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

/**
 * Help topic 1 of the help list: how EMIs are debited automatically.
 */
public class HelpAutoDebitActivity extends AppCompatActivity {
  public TextView helpText;
  public ImageView helpBackButton;
  public Resources resources;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_topic);
    setShowWhenLocked(true);
    helpText = findViewById(R.id.helpTxt);
    helpText.setOnClickListener(this::onHelpTextClicked);
    helpBackButton = findViewById(R.id.helpback);
    helpBackButton.setOnClickListener(this::onHelpBackClicked);
    resources = getResources();
    helpText.setText(resources.getStringArray(R.array.helpList)[1].toUpperCase());
    WebView messageView = findViewById(R.id.help_msg);
    messageView.loadData(resources.getText(R.string.help_auto_debit_msg).toString(), "text/html", "utf-8");
    messageView.setBackgroundColor(Color.TRANSPARENT);
  }

  private void onHelpTextClicked(View view) {
    onBackPressed();
  }

  private void onHelpBackClicked(View view) {
    onBackPressed();
  }
}
