package com.samsung.android.samsungsure.presentation.view.Activity;

import com.samsung.android.samsungsure.R;

/**
 * Help topic 0 of the help list: what to do when an EMI is paid late.
 */
public class HelpDelayInPaymentActivity extends HelpTopicActivity {
  public HelpDelayInPaymentActivity() {
    // Topic 0 indexes R.array.helpList for the title; the text is HTML.
    super(0, R.string.help_delay_in_payment_msg);
  }
}
