package com.samsung.android.samsungsure.presentation.view.Activity;

import com.samsung.android.samsungsure.R;

/**
 * Help topic 1 of the help list: how EMIs are debited automatically.
 */
public class HelpAutoDebitActivity extends HelpTopicActivity {
  public HelpAutoDebitActivity() {
    // Topic 1 indexes R.array.helpList for the title; the text is HTML.
    super(1, R.string.help_auto_debit_msg);
  }
}
