package com.samsung.android.samsungsure.presentation.view.Activity;

import com.samsung.android.samsungsure.R;

/**
 * Help topic 5 of the help list: the ways an EMI can be paid.
 */
public class HelpPaymentOptionsActivity extends HelpTopicActivity {
  public HelpPaymentOptionsActivity() {
    // Topic 5 indexes R.array.helpList for the title; the text is HTML.
    super(5, R.string.help_payment_options_msg);
  }
}
