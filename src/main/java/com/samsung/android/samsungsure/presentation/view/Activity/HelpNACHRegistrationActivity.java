package com.samsung.android.samsungsure.presentation.view.Activity;

import com.samsung.android.samsungsure.R;

/**
 * Help topic 6 of the help list: NACH registration.
 */
public class HelpNACHRegistrationActivity extends HelpTopicActivity {
  public HelpNACHRegistrationActivity() {
    // Topic 6 indexes R.array.helpList for the title; the text is HTML.
    super(6, R.string.help_nach_registration_msg);
  }
}
