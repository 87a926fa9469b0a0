package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.HelpActivityItem;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;

/**
 * Lists the help topics of SamsungSureUtils.getHelpActivityItems and opens each topic's screen.
 * Support chat is offered when the config's chat-support lenders name the registered loan's lender.
 */
public class HelpActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView helpText;
    public ListView helpListView;
    public Button chatButton;
    public List<HelpActivityItem> helpItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // The screen shows over the lock screen, so help stays reachable while the device is
        // locked.
        setShowWhenLocked(true);
        backButton = findViewById(R.id.helpback);
        backButton.setOnClickListener(this::onBackClicked);
        helpText = findViewById(R.id.helpTxt);
        helpText.setText(R.string.HELP_LABEL_CAPS);
        // The title, like the back arrow, goes back.
        helpText.setOnClickListener(this::onBackClicked);

        helpItems = SamsungSureUtils.getHelpActivityItems(this);
        // Titles keep the order of helpItems, so a clicked position indexes the same item in
        // onTopicClicked.
        List<String> titles = new ArrayList<>();
        for (HelpActivityItem item : helpItems) {
            titles.add(item.getTitle());
        }
        helpListView = findViewById(R.id.help_list);
        helpListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        helpListView.setOnItemClickListener(this::onTopicClicked);

        chatButton = findViewById(R.id.chatSupport);
        chatButton.setVisibility(isChatSupported() ? View.VISIBLE : View.GONE);
        chatButton.setOnClickListener(this::onChatClicked);
    }

    public final boolean isChatSupported() {
        String supportNbfc = SurePreferences.getInstance().getSupportNbfc();
        DeviceHeaderModel loan = SurePreferences.getInstance().getLoanRegInfo();
        // An empty chat-support config, or no registered loan or lender name, hides the chat
        // button.
        if (TextUtils.isEmpty(supportNbfc) || loan == null || loan.deviceResponse() == null
                || TextUtils.isEmpty(loan.deviceResponse().nbfcName())) {
            return false;
        }
        // This is a substring match on the stored string, so any lender name contained in it
        // matches.
        return supportNbfc.contains(loan.deviceResponse().nbfcName());
    }

    private void onTopicClicked(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, helpItems.get(position).getActivityClass()));
    }

    private void onChatClicked(View view) {
        startActivity(new Intent(this, ChatBotActivity.class));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}
