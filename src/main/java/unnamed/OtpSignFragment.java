package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;

/**
 * Signs the loan agreement of the stored purchase with an OTP, for the e-store purchase ("estore",
 * in MainActivity) or the personal loan ("personal_loan"): the OTP the user types is sent as the
 * digital signature (CrossSellApi.signOffAsync). Once signed, MainActivity routes on from the
 * stored loan; another host closes.
 */
public class OtpSignFragment extends Fragment {
    private static final String TAG = "OtpSignFragment";

    public String signType;
    public EditText otpInput;
    public Button signButton;
    public TextView messageView;
    public RxSubscription subscription;

    public static OtpSignFragment newInstance(String signType) {
        OtpSignFragment fragment = new OtpSignFragment();
        Bundle args = new Bundle();
        args.putString("type", signType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments signType stays null; it is only used in the log line.
        signType = getArguments() != null ? getArguments().getString("type") : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_otp_sign, container, false);
        otpInput = rootView.findViewById(R.id.otp_input);
        signButton = rootView.findViewById(R.id.sign_button);
        messageView = rootView.findViewById(R.id.sign_message);
        signButton.setOnClickListener(v -> signAgreement());
        // Requested as soon as the view exists, so the OTP is on its way before the user can type
        // it.
        requestAgreement();
        return rootView;
    }

    /**
     * Fetches the stored purchase's agreement: the server then sends the OTP that signs it.
     */
    public final void requestAgreement() {
        PurchaseModel purchase = SurePreferences.getInstance().getPlRes();
        // Without a stored purchase id nothing is requested, and the user is told only on pressing
        // sign.
        if (purchase != null && !TextUtils.isEmpty(purchase.purchaseId())) {
            subscription = ApiClient.getLoanService().getPlAgreement(purchase.purchaseId(), true)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(SurePreferences.getInstance()::saveLoanAgreement, this::onSignError);
        }
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    public final void signAgreement() {
        PurchaseModel purchase = SurePreferences.getInstance().getPlRes();
        String otp = otpInput.getText().toString().trim();
        // The OTP is checked before the purchase, so an empty field shows the enter message even
        // when no purchase is stored.
        if (TextUtils.isEmpty(otp)) {
            messageView.setText(R.string.otp_sign_enter);
            return;
        }
        if (purchase == null || TextUtils.isEmpty(purchase.purchaseId())) {
            messageView.setText(R.string.otp_sign_no_purchase);
            return;
        }
        // Stays disabled until an answer arrives, so one OTP is not sent twice. onSignError
        // enables it again; onSigned leaves it off.
        signButton.setEnabled(false);
        subscription = ApiClient.getLoanService().updatePurchaseEmail(purchase.purchaseId(), otp)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onSigned, this::onSignError);
    }

    private void onSigned(PurchaseModel signed) {
        Logger.info(TAG, "Agreement signed for " + signType);
        // Saved before routing, since MainActivity routes from the stored loan.
        SurePreferences.getInstance().savePurchase(signed);
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached; then nothing further happens.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).routeByDeviceState();
        } else if (activity != null) {
            activity.finish();
        }
    }

    private void onSignError(Throwable e) {
        Logger.error(TAG, "Sign off failed " + e.getMessage());
        signButton.setEnabled(true);
        // The user sees ErrorMapper's text, not the raw exception message.
        messageView.setText(ErrorMapper.getErrorInfo(e).getMessage());
    }
}
