package com.samsung.android.samsungsure.presentation.view.Activity;

import com.samsung.android.samsungsure.R;

/**
 * Help topic 7 of the help list: the EMI payment schedule.
 */
public class HelpPaymentScheduleActivity extends HelpTopicActivity {
  public HelpPaymentScheduleActivity() {
    // Topic 7 indexes R.array.helpList for the title; the text is HTML.
    super(7, R.string.help_payment_schedule_msg);
  }
}
