/*
 * Shows the final screen of a promoter-code step and runs loan-detail verification when the user
 * taps OK. The arguments "code" and "loanid" fill promoCode and loanId in onCreateView. verify
 * asks the AccountViewModel to fetch details for loanId and observes its LiveData, and
 * handleVerifyResult turns each status into a progress display, stored loan info, and calls on the
 * hosting MainActivity or SureInfoActivity. The view model is created in onCreate and the host
 * activity is kept from onAttach, so both exist before a tap can reach verify.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class PromoterCompleteFragment extends Fragment
{

    public TextView verifyCodeView;
    public Button okButton;
    public View rootView;
    public String promoCode;
    public String loanId;
    public PromoterCompleteFragment lifecycleOwner;
    public AccountViewModel viewModel;
    public Activity activity;

    public PromoterCompleteFragment() {
        // Required empty public constructor
    }

    private void onOkClicked(View v) {
        verify();

    }

    @Override
    public void onAttach(Context context) {
        // Kept so progress updates, host callbacks and onDestroy can reach the activity without
        // calling getActivity again.
        activity = getActivity();
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleOwner = this;
        // Scoped to this fragment and built through the supplied factory.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {


        // Without arguments, promoCode and loanId stay null, so the default text is shown and
        // verify passes a null loan id.
        if (getArguments() != null)
        {
            promoCode = getArguments().getString("code");
            loanId = getArguments().getString("loanid");
        }


        rootView = inflater.inflate(R.layout.fragment_complete, container, false);
        verifyCodeView = rootView.findViewById(R.id.verifycode);
        // Codes of two or fewer characters after trimming, such as " 12 ", fall back to the
        // default string; "ABC" is shown as it is.
        if (promoCode != null && (promoCode.trim().length() > 2))
        {
            verifyCodeView.setText(promoCode);


        } else
        {
            verifyCodeView.setText(R.string.promoterdone);
        }

        okButton = rootView.findViewById(R.id.complete_ok);
        okButton.setOnClickListener(this::onOkClicked);


        return rootView;
    }


    @Override
    public void onDestroy() {
        AnalyticsTracker2.dismissProgress(activity);
        super.onDestroy();
    }


    private void handleVerifyResult(DeviceLoanState deviceLoanState){
        // Host activities other than MainActivity and SureInfoActivity get no callback for any
        // status.
        switch (deviceLoanState.getStatus()) {
            case SUCCESS:
                AnalyticsTracker2.setProgressVisible(activity, false, R.string.promocodecheck);

                DeviceHeaderModel model = deviceLoanState.getDeviceModel();
                if(model != null) {
                    // The model returned by saveLoanInfo, not the incoming one, is what the main
                    // activity's header shows.
                    model = SurePreferences.getInstance().saveLoanInfo(model);
                    Logger.log("PromoterVerify","Promoter verification is done");
                    if(activity instanceof MainActivity){
                        ((MainActivity) activity).onPromoterVerified();
                        ((MainActivity) activity).showDeviceHeader(model);
                    }else if (activity instanceof  SureInfoActivity){
                        ((SureInfoActivity) activity).onPromoterVerified();
                    }
                }
                else{

                    // A successful status without a device model is reported as a promo code
                    // error.
                    if(activity instanceof MainActivity){
                        ((MainActivity) activity).showError(new InvalidScheduleException("Promocode error"), false);
                    }else if (activity instanceof  SureInfoActivity){
                        ((SureInfoActivity) activity).showErrorDialog(new InvalidScheduleException("Promocode error"), false);
                    }
                }
                break;

            case ERROR:
                AnalyticsTracker2.setProgressVisible(activity, false, R.string.promocodecheck);
                if(activity instanceof MainActivity){
                    ((MainActivity) activity).showError(deviceLoanState.getError(), false);
                }else if (activity instanceof  SureInfoActivity){
                    ((SureInfoActivity) activity).showErrorDialog(deviceLoanState.getError(), false);
                }
                break;
            case IN_PROGRESS:
                // Progress is shown only in this branch; the other two branches hide it before
                // acting.
                AnalyticsTracker2.setProgressVisible(activity, true, R.string.promocodecheck);
                break;
        }

    }


    public final void verify() {

        // A new fetch starts only when no result exists yet or the last one is not in progress, so
        // taps during a running fetch do not start another.
        DeviceLoanState deviceLoanSureResource = viewModel.getLoanDetails(loanId).getValue();
        if(deviceLoanSureResource == null || deviceLoanSureResource.getStatus() != Resource.Status.IN_PROGRESS) {
            viewModel.fetchLoanDetails(loanId, false,true, true, 10L);

        }

        // The observer is attached after the fetch whenever none is attached, so later taps do
        // not add duplicate observers.
        if(!viewModel.getLoanDetails(loanId).hasObservers()) {
            viewModel.getLoanDetails(loanId).observe(lifecycleOwner, this::handleVerifyResult);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
