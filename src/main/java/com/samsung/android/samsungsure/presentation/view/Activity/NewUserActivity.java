package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Request.INewUserApiRequest;
import com.samsung.android.samsungsure.data.repository.remote.Request.NewUserTokenRequest;
import com.samsung.android.samsungsure.data.repository.remote.Response.NewUserLoan;
import com.samsung.android.samsungsure.data.repository.remote.Response.NewUserResponse;
import com.samsung.android.samsungsure.domain.model.SimData;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.DeviceRegistrationRepository;
import unnamed.ErrorEvent;
import unnamed.ErrorMapper;
import unnamed.InvalidScheduleException;
import unnamed.IoScheduler;
import unnamed.Logger;
import unnamed.MainThreadScheduler;
import unnamed.RetrofitRepository;
import unnamed.RxSubscription;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;

/**
 * Onboarding of a new user, whose id came in the reply to the registration SMS (the stored
 * new-user id, with the SIM it came on): a token for that id (INewUserApiRequest.getToken), then
 * the loans bought with this SIM's number (getLoanId). The token, its expiry and the first loan's
 * ids are stored as the new user's values; the user found by the number and that loan are stored
 * (DeviceRegistrationRepository.getUserHeader), the loan registered, and SureInfoActivity opens.
 * A failure shows its message and a retry button.
 */
public class NewUserActivity extends AppCompatActivity {
    private static final String TAG = "NewUserActivity";

    public ProgressBar progressBar;
    public TextView messageView;
    public Button retryButton;
    public INewUserApiRequest api;
    public RxSubscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);
        setShowWhenLocked(true);
        progressBar = findViewById(R.id.new_user_progress);
        messageView = findViewById(R.id.new_user_message);
        retryButton = findViewById(R.id.new_user_retry);
        retryButton.setOnClickListener(v -> startOnboarding());
        startOnboarding();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    public final void startOnboarding() {
        // A negative network state means no network: the error and the retry button show, and no
        // request is made.
        if (SamsungSureUtils.checkNetworkState() < 0) {
            showError(new ErrorEvent());
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        messageView.setText(R.string.new_user_loading);
        SurePreferences preferences = SurePreferences.getInstance();
        // The client is kept in a field because onToken sends getLoanId through the same client.
        api = RetrofitRepository.buildApiClient(false).create(INewUserApiRequest.class);
        // Password grant: the stored new-user id is the username and the SIM id the password.
        NewUserTokenRequest tokenRequest = NewUserTokenRequest.builder()
                .username(preferences.getNewUserUniqueId())
                .password(preferences.getNewUserSimId())
                .grantType("password")
                .build();
        // Each step replaces subscription, so onDestroy disposes whichever request is in flight.
        subscription = api.getToken(tokenRequest)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onToken, this::showError);
    }

    private void onToken(ApiResponse<NewUserResponse> response) {
        NewUserResponse token = response.body();
        if (!response.isSuccessful() || token == null) {
            showError(new InvalidScheduleException(response.message()));
            return;
        }
        SurePreferences.getInstance().setNewUserUniqueToken(token.access_token());
        // expires_in is in seconds: 3600 gives an expiry 3,600,000 ms from now.
        SurePreferences.getInstance().setNewUserTokenExpiry(System.currentTimeMillis() + token.expires_in() * 1000L);
        subscription = api.getLoanId(phoneNumber())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onLoans, this::showError);
    }

    private void onLoans(ApiResponse<List<NewUserLoan>> response) {
        List<NewUserLoan> loans = response.body();
        if (!response.isSuccessful() || loans == null || loans.isEmpty()) {
            // A failed reply or a number with no loans shows the no-loan message with the retry
            // button.
            showError(new InvalidScheduleException(getString(R.string.new_user_no_loan)));
            return;
        }
        // Only the first loan returned becomes the new user's loan.
        NewUserLoan loan = loans.get(0);
        SurePreferences.getInstance().setNewUserLoanId(loan.loanId());
        SurePreferences.getInstance().setNewUserDeviceId(loan.deviceId());
        Logger.debug(TAG, "New user loan " + loan.loanId());
        // The id is used as a string because it keys the stored user loans read in onRegistered.
        String loanId = String.valueOf(loan.loanId());
        subscription = new DeviceRegistrationRepository(ApiService.getInstance()).getUserHeader(loanId, phoneNumber())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(user -> onRegistered(loanId), this::showError);
    }

    /** The user and the loan are stored: the loan becomes the registered one, as on the other paths. */
    private void onRegistered(String loanId) {
        // This relies on getUserHeader having stored the loan in getUserLoans under the same
        // string id.
        SurePreferences.getInstance().saveLoanInfo(SurePreferences.getInstance().getUserLoans().get(loanId));
        startActivity(new Intent(this, SureInfoActivity.class));
        finish();
    }

    /** The number of the SIM the registration SMS went out on. */
    private String phoneNumber() {
        SparseArray<SimData> sims = SamsungSureUtils.getSimDataList();
        SimData sim = sims == null ? null : sims.get(SurePreferences.getInstance().getSlot());
        // With no SIM data for the stored slot the number is empty, and the request is still sent
        // with it.
        return sim == null || sim.getMobileNumber() == null ? "" : sim.getMobileNumber();
    }

    /**
     * Every failure ends here: the spinner hides, retry shows, and ErrorMapper supplies the
     * message.
     */
    private void showError(Throwable e) {
        Logger.error(TAG, "Onboarding failed " + e.getMessage());
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        messageView.setText(ErrorMapper.getErrorInfo(e).getMessage());
    }
}
