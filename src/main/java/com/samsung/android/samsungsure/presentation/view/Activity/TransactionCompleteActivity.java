package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionResponse;

import unnamed.IoScheduler;
import unnamed.Logger;
import unnamed.MainThreadScheduler;
import unnamed.RetrofitRepository;
import unnamed.RxSubscription;

/**
 * Shows the outcome of a payment or an e-mandate registration, or one transaction opened from the
 * loan details: status, amount, transaction and gateway ids, date, mode, loan and lender. A payment
 * screen knows no status (the payment URL's answer has none): the transaction is asked for it, and
 * its charged amount is shown.
 */
public class TransactionCompleteActivity extends AppCompatActivity {
    public TextView statusView;
    public TextView detailsView;
    public Button doneButton;

    public String loanId;
    public String dmiLoanId;
    public String transactionId;
    public String pgId;
    public int amount;
    public String mode;
    public String status;
    public String nbfcName;
    public String date;
    public RxSubscription statusSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_complete);
        setShowWhenLocked(true);

        Intent intent = getIntent();
        loanId = intent.getStringExtra("loanId");
        dmiLoanId = intent.getStringExtra("dmiloanid");
        transactionId = intent.getStringExtra("TranId");
        pgId = intent.getStringExtra("pgId");
        // A missing amount shows as 0.
        amount = intent.getIntExtra("Amount", 0);
        mode = intent.getStringExtra("Mode");
        status = intent.getStringExtra("Status");
        nbfcName = intent.getStringExtra("nbfcName");
        date = intent.getStringExtra("Date");

        statusView = findViewById(R.id.transaction_status_title);
        detailsView = findViewById(R.id.transaction_details);
        doneButton = findViewById(R.id.transaction_done);
        doneButton.setOnClickListener(this::onDoneClicked);
        // The status is fetched only when it is missing and a transaction id exists. Without an
        // id, a missing status shows the failure title.
        if (status == null && transactionId != null) {
            // The request runs on the io scheduler, and the answer arrives on the main thread
            // because it updates views.
            statusSubscription = new RetrofitRepository().getTransactionStatus(loanId, transactionId)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(response -> onTransactionStatus(response.body()), this::onStatusFailed);
        } else {
            showTransaction();
        }
    }

    private void onStatusFailed(Throwable e) {
        Logger.error("TransactionCompleteActivity", "status: " + e.getMessage());
        // The intent's values are shown as they are. The status stays null, so the failure title
        // appears.
        showTransaction();
    }

    private void onTransactionStatus(TransactionResponse transaction) {
        status = transaction.transactionStatus();
        amount = transaction.transactAmount();
        mode = transaction.transactMode();
        date = transaction.transactDate();
        pgId = transaction.pgId();
        showTransaction();
    }

    public final void showTransaction() {
        // Statuses are matched the way the transaction list colours them: Success, Initiated,
        // and every other value is a failure.
        int title;
        // The match is case-sensitive and looks anywhere in the status. "EMENDATE" is matched
        // exactly as the mode value is spelled.
        if (status != null && status.contains("Success")) {
            title = TextUtils.equals(mode, "EMENDATE") ? R.string.emandate_success : R.string.transaction_success;
        } else if (status != null && status.contains("Initiated")) {
            title = R.string.transaction_initiated;
        } else {
            title = TextUtils.equals(mode, "EMENDATE") ? R.string.emandate_reg_failed : R.string.transaction_failed;
        }
        statusView.setText(title);
        detailsView.setText(getString(R.string.transaction_details, amount, transactionId, pgId, date, mode,
                dmiLoanId != null ? dmiLoanId : loanId, nbfcName));
    }

    @Override
    public void onDestroy() {
        // Disposing stops a late answer from updating views after destroy.
        if (statusSubscription != null) {
            statusSubscription.dispose();
        }
        super.onDestroy();
    }

    private void onDoneClicked(View view) {
        finish();
    }
}
