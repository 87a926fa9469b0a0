package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.SurePreferences;

/**
 * Help topic 10: the user's loans (the stored loans, else the registered one); a loan opens its
 * contract.
 */
public class LoansActivity extends AppCompatActivity {
    public TextView helpText;
    public ImageView helpBackButton;
    public ListView loanListView;
    public List<String> loanIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the help layout; the chat button there is hidden, as it has no use
        // here.
        setContentView(R.layout.activity_help);
        setShowWhenLocked(true);
        helpText = findViewById(R.id.helpTxt);
        helpText.setOnClickListener(this::onBackClicked);
        helpBackButton = findViewById(R.id.helpback);
        helpBackButton.setOnClickListener(this::onBackClicked);
        // Index 10 of helpList is this screen's title.
        helpText.setText(getResources().getStringArray(R.array.helpList)[10].toUpperCase());
        findViewById(R.id.chatSupport).setVisibility(View.GONE);

        List<String> rows = new ArrayList<>();
        Map<String, DeviceHeaderModel> userLoans = SurePreferences.getInstance().getUserLoans();
        List<DeviceHeaderModel> loans = new ArrayList<>();
        // Stored user loans take precedence; the registered loan is listed only when none are
        // stored.
        if (userLoans != null && !userLoans.isEmpty()) {
            loans.addAll(userLoans.values());
        } else if (SurePreferences.getInstance().getLoanRegInfo() != null) {
            loans.add(SurePreferences.getInstance().getLoanRegInfo());
        }
        for (DeviceHeaderModel loan : loans) {
            // Entries without a device response are skipped for both lists, so loanIds and rows
            // stay aligned by position for onLoanClicked.
            if (loan == null || loan.deviceResponse() == null) continue;
            loanIds.add(loan.deviceResponse().loanid());
            rows.add(getString(R.string.loan_row, loan.deviceResponse().loanid(), loan.deviceResponse().nbfcName()));
        }
        loanListView = findViewById(R.id.help_list);
        loanListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        loanListView.setOnItemClickListener(this::onLoanClicked);
    }

    private void onLoanClicked(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ViewContractActivityNative.class);
        // The contract screen reads the loan under the "loanId" extra.
        intent.putExtra("loanId", loanIds.get(position));
        startActivity(intent);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}
