/*
 * Shows one loan's device header and its payment transactions, and opens a detail screen for a
 * tapped transaction. onCreate reads the arguments and gets the view model; onCreateView picks the
 * loan record from stored preferences, binds it, sets up the adapter and calls loadTransactions.
 * loadTransactions checks the network, asks the view model to fetch and observes its state, which
 * handleState turns into progress, filled rows or an error toast. Help and network-error actions
 * only reach a MainActivity or SureInfoActivity host.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SureInfoActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.TransactionCompleteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoanDetailsFragment extends Fragment
        implements ItemActionListener {

    /**
     * bindDeviceHeader overwrites these three from the device response; loanId is first read from
     * the arguments, only to choose the stored loan.
     */
    public String nbfcName;
    public String loanId;
    public String nbfcId;
    /**
     * Set in onAttach and used as context for the layout manager, intents and toasts, and tested
     * with instanceof to reach host-only help and error methods.
     */
    public Activity activity;

    public DeviceLoanAdapter adapter;
    public Toolbar toolbar;
    public TextView helpText;
    public ImageView helpLogoView;
    public TextView titleText;
    public RelativeLayout backButtonLayout;
    public Resources resources;
    public DeviceHeaderModel deviceHeaderModel;
    public LinearLayout progressLayout;
    public RecyclerView headerRecyclerView;
    public LoanDetailsFragment selfRef;
    /**
     * From the multi_loan argument, false when absent; when true with a loanId, the loan comes
     * from the stored user loan map.
     */
    public boolean multiLoan;
    public LoanDetailsViewModel viewModel;
    /**
     * Rows for onItemClick, stored in reverse order of the fetched list and kept apart from the
     * adapter's data.
     */
    public List<RowItem> transactions = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        activity = getActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfRef = this;
        if (getArguments() != null) {
            loanId = getArguments().getString("loanId");
            multiLoan = getArguments().getBoolean("multi_loan", false);
        }
        // Scoped to this fragment, so later lookups during its life return the same instance and
        // its loan state outlives a recreated view.
        viewModel = ViewModelProviders.of(this,
                new ViewModelFactory()).get(LoanDetailsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_details_frag_recycler_view, container,
                false);

        toolbar = view.findViewById(R.id.toolbar_loandetails);
        helpText = toolbar.findViewById(R.id.helpTxt);
        helpLogoView = toolbar.findViewById(R.id.helpLogo);
        helpLogoView.setOnClickListener(this::onHelpLogoClick);
        helpText.setOnClickListener(this::onHelpTextClick);
        titleText = toolbar.findViewById(R.id.loanDetails);
        backButtonLayout = toolbar.findViewById(R.id.backBtnlayout);
        backButtonLayout.setOnClickListener(this::onBackButtonClick);

        progressLayout = view.findViewById(R.id.progress_layout);
        headerRecyclerView = view.findViewById(R.id.add_header);
        LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
        headerRecyclerView.setLayoutManager(linearLayout);
        headerRecyclerView.setHasFixedSize(true);

        // The field outlives the view, so rows from an earlier view are dropped before rebuilding.
        transactions.clear();
        // With multiLoan and a loanId, uses the matching entry of the stored loan map when
        // present; every other case, including missing arguments, falls back to the single
        // registered loan.
        if (multiLoan && loanId != null) {
            Map<String, DeviceHeaderModel> userLoans = SurePreferences.getInstance().getUserLoans();
            if (userLoans != null && userLoans.get(loanId) != null) {
                deviceHeaderModel = SurePreferences.getInstance().getUserLoans().get(loanId);
                // A loan whose response has no lock schedule hides both help controls.
                if (deviceHeaderModel != null && deviceHeaderModel.deviceResponse() != null && deviceHeaderModel.deviceResponse().lockSchedule() == null) {
                    helpLogoView.setVisibility(View.GONE);
                    helpText.setVisibility(View.GONE);
                }
            } else {
                deviceHeaderModel = SurePreferences.getInstance().getLoanRegInfo();
            }
        } else {
            deviceHeaderModel = SurePreferences.getInstance().getLoanRegInfo();
        }

        // The chosen record must be non-null here, since deviceResponse is called on it without a
        // check.
        Logger.debug("LoanDetailsFragRecyclerView", "Details launch " + deviceHeaderModel.deviceResponse());
        adapter = new DeviceLoanAdapter(getContext(), deviceHeaderModel, multiLoan);
        // Binding runs before loadTransactions so the fetch uses the loan id taken from the
        // response, not the argument.
        bindDeviceHeader(deviceHeaderModel);
        headerRecyclerView.setAdapter(adapter);

        adapter.setListener(this);
        loadTransactions();
        return view;
    }

    /**
     * Does nothing for a null model. Any exception, such as a null deviceResponse, is logged and
     * stops the remaining assignments, so fields after the failing step keep their old values.
     */
    public final void bindDeviceHeader(DeviceHeaderModel deviceHeaderModel) {
        if (deviceHeaderModel!= null){
            try {
            if (deviceHeaderModel.deviceResponse().lockSchedule() == null) {
                resources = getResources();
                titleText.setText(resources.getString(R.string.TRANSACTION).toUpperCase());
            }
            loanId = deviceHeaderModel.deviceResponse().loanid();
            nbfcId = deviceHeaderModel.deviceResponse().nbfcId();
            nbfcName =  deviceHeaderModel.deviceResponse().nbfcName();
        } catch (Exception e) {
                Logger.info("LoanDetailsFragRecyclerView", e.getMessage());
            }
        }
    }


    /**
     * Must run after onCreate, since it uses the view model, and after onCreateView, since results
     * touch the adapter and progress layout.
     */
    public final void loadTransactions() {
        int syncCount = SamsungSureUtils.checkNetworkState();
        // A negative network state (flight mode, data off, roaming blocked) shows the host's
        // error UI and starts no fetch.
        if (syncCount < 0) {
            // Any other host gets no error UI, but the method still returns without fetching.
            if (activity instanceof MainActivity) {
                ((MainActivity) this.activity).showErrorWithRetry(new ErrorEvent(), false);
            } else if(activity instanceof SureInfoActivity) {
                ((SureInfoActivity) this.activity).showErrorDialog(new ErrorEvent(), false);
            }
            return;
        }
        // Cleared before the fetch so the SUCCESS branch rebuilds the list instead of adding to
        // old rows.
        transactions.clear();
        Resource state = viewModel.getLoanState().getValue();
        // A fetch starts when there is no state or it is IDLE, SUCCESS or ERROR; any other status
        // starts nothing. The observer is then registered only if none is, so repeated calls do
        // not stack observers.
        if (state == null || state.getStatus() == Resource.Status.IDLE || state.getStatus() == Resource.Status.SUCCESS
                || state.getStatus() == Resource.Status.ERROR) {
            viewModel.fetch(loanId);
        }
        if (!viewModel.getLoanState().hasObservers()) {
            // Observing with this fragment as owner delivers the latest state once it is active,
            // so handleState may also run for a result fetched earlier.
            viewModel.getLoanState().observe(this, this::handleState);
        }
    }


    /**
     * IN_PROGRESS shows the progress layout; SUCCESS fills the adapter and row list and hides it;
     * ERROR hides it and shows a connection-error toast; other statuses change nothing.
     */
    private void handleState(ResourceState resourceState) {
        switch (resourceState.getStatus()) {
            case IN_PROGRESS:
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.VISIBLE);
                }
                break;
            case SUCCESS:
                adapter.addTransactions(resourceState.getData());
                int i = resourceState.getData().transactions().size();
                // Walks the fetched list backwards: with 3 transactions j takes 2, 1, 0, so the
                // first fetched ends last; an empty list adds nothing.
                for (int j = i-1; j < i && j >=0; j--) {
                    transactions.add(new RowItem(resourceState.getData().transactions().get(j)));
                }
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
            case ERROR:
                if (progressLayout!= null) {
                    progressLayout.setVisibility(View.GONE);
                }
                Toast.makeText(activity, activity.getResources().getString(R.string.CONNECTION_ERROR_TITLE), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
    /**
     * Forwards to openHelp on either known host type; with any other host the tap does nothing.
     * onHelpTextClick below behaves the same.
     */
    private void onHelpLogoClick(View view) {
        if (activity instanceof MainActivity) {
            ((MainActivity )activity).openHelp();
        } else if (activity instanceof  SureInfoActivity) {
            ((SureInfoActivity )activity).openHelp();
        }
    }

    private void onHelpTextClick(View view) {
        if (activity instanceof MainActivity) {
            ((MainActivity )activity).openHelp();
        } else if (activity instanceof  SureInfoActivity) {
            ((SureInfoActivity )activity).openHelp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onBackButtonClick(View view) {
        goBack();
    }

    public final void goBack() {
        activity.onBackPressed();
    }

    @Override
    public void onDetach() {
        // viewModel is null only if onCreate never ran; otherwise this fragment is passed to
        // unregister before detaching.
        if(viewModel != null) {
            viewModel.unregister(selfRef);
        }
        super.onDetach();
    }

    /**
     * Starts TransactionCompleteActivity with the ids from bindDeviceHeader and the row's
     * transaction fields under fixed extra keys, which the receiver must read by the same names;
     * nbfcId travels under dmiloanid.
     */
    public final void openTransactionDetail(RowItem data) {
        Intent intent = new Intent(activity, TransactionCompleteActivity.class);
        intent.putExtra("loanId", loanId);
        intent.putExtra("Status", data.getTransaction().transactionStatus());
        intent.putExtra("dmiloanid", nbfcId);
        intent.putExtra("TranId",data.getTransaction().transactId());
        intent.putExtra("pgId",data.getTransaction().pgId());
        intent.putExtra("Amount",data.getTransaction().transactAmount());
        intent.putExtra("Date",data.getTransaction().transactDate());
        intent.putExtra("Mode",data.getTransaction().transactMode());
        intent.putExtra("nbfcName", nbfcName);
        startActivity(intent);
    }

    /**
     * Valid positions run from 1 to the row count; with three rows, position 3 opens
     * transactions[2], the first fetched transaction, since the list is reversed.
     */
    @Override
    public void onItemClick(View view, int position) {
        // adapter position 0 is the header row
        openTransactionDetail(transactions.get(position - 1));
    }
}
