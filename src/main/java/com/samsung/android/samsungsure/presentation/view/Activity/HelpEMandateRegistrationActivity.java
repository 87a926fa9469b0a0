package com.samsung.android.samsungsure.presentation.view.Activity;

import com.samsung.android.samsungsure.R;

/**
 * Help topic 11 of the help list: e-mandate registration.
 */
public class HelpEMandateRegistrationActivity extends HelpTopicActivity {
  public HelpEMandateRegistrationActivity() {
    // Topic 11 indexes R.array.helpList for the title; the text is HTML.
    super(11, R.string.help_emandate_registration_msg);
  }
}
