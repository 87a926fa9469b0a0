package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.samsungsure.R;

/**
 * Holds the views of the loan header row (R.layout.header_layout) that DeviceLoanAdapter binds.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final TextView userNameView;
    public final TextView nbfcIdView;
    public final TextView nbfcNameView;
    public final TextView paidAmountView;
    public final TextView startDateView;
    public final TextView loanAmountView;
    public final TextView tenureView;
    public final TextView outstandingAmountView;
    public final TextView monthlyEmiView;
    public final TextView dueDateView;
    /**
     * Some rows keep their label view apart from the value, so a binder can retitle or hide the
     * label on its own.
     */
    public final TextView dueDateLabel;
    public final TextView paymentModeView;
    public final TextView bankNameView;
    public final TextView userAddressView;
    public final TextView accountIdView;
    public final TextView autoDebitStatusView;
    public final TextView autoDebitStatusLabel;
    public final TextView balanceAmountView;
    public final TextView balanceAmountLabel;
    public final TextView transactionTitleView;
    /**
     * These layouts wrap whole groups of rows, so a group's visibility can be switched at once.
     */
    public final LinearLayout detailsLayout;
    public final LinearLayout summaryLayout;
    public final LinearLayout addonLayout;
    public final TextView addonTitleView;
    public final TextView policyIdView;
    public final TextView buyBackValidityView;
    public final TextView addonEmiView;

    public HeaderViewHolder(View itemView, Context context) {
        super(itemView);
        // The holder itself never uses the context; it is kept for whoever binds the row.
        this.context = context;
        // findViewById returns null for an id that the inflated layout lacks, so any of these
        // fields may be null with a different layout.
        userNameView = itemView.findViewById(R.id.header_user_name);
        nbfcIdView = itemView.findViewById(R.id.header_nbfc_id);
        nbfcNameView = itemView.findViewById(R.id.header_nbfc_name);
        paidAmountView = itemView.findViewById(R.id.header_paid_amount);
        startDateView = itemView.findViewById(R.id.header_start_date);
        loanAmountView = itemView.findViewById(R.id.header_loan_amount);
        tenureView = itemView.findViewById(R.id.header_tenure);
        outstandingAmountView = itemView.findViewById(R.id.header_outstanding_amount);
        monthlyEmiView = itemView.findViewById(R.id.header_monthly_emi);
        dueDateView = itemView.findViewById(R.id.header_due_date);
        dueDateLabel = itemView.findViewById(R.id.header_due_date_label);
        paymentModeView = itemView.findViewById(R.id.header_payment_mode);
        bankNameView = itemView.findViewById(R.id.header_bank_name);
        userAddressView = itemView.findViewById(R.id.header_user_address);
        accountIdView = itemView.findViewById(R.id.header_account_id);
        autoDebitStatusView = itemView.findViewById(R.id.header_auto_debit_status);
        autoDebitStatusLabel = itemView.findViewById(R.id.header_auto_debit_status_label);
        balanceAmountView = itemView.findViewById(R.id.header_balance_amount);
        balanceAmountLabel = itemView.findViewById(R.id.header_balance_amount_label);
        transactionTitleView = itemView.findViewById(R.id.header_transaction_title);
        detailsLayout = itemView.findViewById(R.id.header_details_layout);
        summaryLayout = itemView.findViewById(R.id.header_summary_layout);
        addonLayout = itemView.findViewById(R.id.header_addon_layout);
        addonTitleView = itemView.findViewById(R.id.header_addon_title);
        policyIdView = itemView.findViewById(R.id.header_policy_id);
        buyBackValidityView = itemView.findViewById(R.id.header_buy_back_validity);
        addonEmiView = itemView.findViewById(R.id.header_addon_emi);
    }

    /**
     * The getters return the same views as the public fields.
     */
    public TextView getUserNameView() {
        return userNameView;
    }

    public TextView getNbfcIdView() {
        return nbfcIdView;
    }

    public TextView getNbfcNameView() {
        return nbfcNameView;
    }

    public TextView getPaidAmountView() {
        return paidAmountView;
    }

    public TextView getStartDateView() {
        return startDateView;
    }

    public TextView getLoanAmountView() {
        return loanAmountView;
    }

    public TextView getTenureView() {
        return tenureView;
    }

    public TextView getOutstandingAmountView() {
        return outstandingAmountView;
    }

    public TextView getMonthlyEmiView() {
        return monthlyEmiView;
    }

    public TextView getDueDateView() {
        return dueDateView;
    }

    public TextView getDueDateLabel() {
        return dueDateLabel;
    }

    public TextView getPaymentModeView() {
        return paymentModeView;
    }

    public TextView getBankNameView() {
        return bankNameView;
    }

    public TextView getUserAddressView() {
        return userAddressView;
    }

    public TextView getAccountIdView() {
        return accountIdView;
    }

    public TextView getAutoDebitStatusView() {
        return autoDebitStatusView;
    }

    public TextView getAutoDebitStatusLabel() {
        return autoDebitStatusLabel;
    }

    public TextView getBalanceAmountView() {
        return balanceAmountView;
    }

    public TextView getBalanceAmountLabel() {
        return balanceAmountLabel;
    }

    public TextView getTransactionTitleView() {
        return transactionTitleView;
    }

    public LinearLayout getDetailsLayout() {
        return detailsLayout;
    }

    public LinearLayout getSummaryLayout() {
        return summaryLayout;
    }

    public LinearLayout getAddonLayout() {
        return addonLayout;
    }

    public TextView getAddonTitleView() {
        return addonTitleView;
    }

    public TextView getPolicyIdView() {
        return policyIdView;
    }

    public TextView getBuyBackValidityView() {
        return buyBackValidityView;
    }

    public TextView getAddonEmiView() {
        return addonEmiView;
    }
}
