package com.samsung.android.samsungsure.presentation.view.Activity;

import com.samsung.android.samsungsure.R;

/**
 * Help topic 2 of the help list: what happens when the registered SIM is not in the device.
 */
public class HelpRegisteredSimNotPresentActivity extends HelpTopicActivity {
  public HelpRegisteredSimNotPresentActivity() {
    // Topic 2 indexes R.array.helpList for its title; the text is HTML.
    super(2, R.string.help_registered_sim_not_present_msg);
  }
}
