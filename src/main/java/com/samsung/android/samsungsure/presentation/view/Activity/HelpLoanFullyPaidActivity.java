package com.samsung.android.samsungsure.presentation.view.Activity;

import com.samsung.android.samsungsure.R;

/**
 * Help topic 4 of the help list: what happens when the loan is fully paid.
 */
public class HelpLoanFullyPaidActivity extends HelpTopicActivity {
  public HelpLoanFullyPaidActivity() {
    // Topic 4 indexes R.array.helpList for the title; the text is HTML.
    super(4, R.string.help_loan_fully_paid_msg);
  }
}
