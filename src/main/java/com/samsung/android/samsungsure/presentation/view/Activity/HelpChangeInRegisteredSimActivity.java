package com.samsung.android.samsungsure.presentation.view.Activity;

import com.samsung.android.samsungsure.R;

/**
 * Help topic 3 of the help list: how to change the registered SIM.
 */
public class HelpChangeInRegisteredSimActivity extends HelpTopicActivity {
  public HelpChangeInRegisteredSimActivity() {
    // Topic 3 indexes R.array.helpList for the title; the text is HTML.
    super(3, R.string.help_change_in_registered_sim_msg);
  }
}
