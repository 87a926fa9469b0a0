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
 * A help topic of the help list: its title from the list and its text in a WebView, under the
 * toolbar pattern of HelpAboutActivity. Each Help*Activity names its topic and text.
 */
public abstract class HelpTopicActivity extends AppCompatActivity {
  public final int topic;
  public final int message;
  public TextView helpText;
  public ImageView helpBackButton;
  public Resources resources;

  protected HelpTopicActivity(int topic, int message) {
    this.topic = topic;
    this.message = message;
  }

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
    // The topic indexes helpList, so the array order must match the subclasses' numbers; a topic
    // past its end throws.
    helpText.setText(resources.getStringArray(R.array.helpList)[topic].toUpperCase());
    WebView messageView = findViewById(R.id.help_msg);
    // The message resource is HTML and is rendered as a page, not as plain text.
    messageView.loadData(resources.getText(message).toString(), "text/html", "utf-8");
    // A transparent page lets the layout's background show behind the text.
    messageView.setBackgroundColor(Color.TRANSPARENT);
  }

  private void onHelpTextClicked(View view) {
    onBackPressed();
  }

  private void onHelpBackClicked(View view) {
    onBackPressed();
  }
}
