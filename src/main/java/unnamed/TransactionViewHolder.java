package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.samsungsure.R;

/**
 * One transaction row (R.layout.item_layout). A tap on the row is handed to the listener with the
 * row's adapter position.
 */
public class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final TextView statusView;
    public final TextView amountView;
    public final TextView dateView;
    public ItemActionListener listener;

    public TransactionViewHolder(View itemView) {
        super(itemView);
        statusView = itemView.findViewById(R.id.transaction_status);
        amountView = itemView.findViewById(R.id.transaction_amount);
        dateView = itemView.findViewById(R.id.transaction_date);
        // One click listener for the row's life. The listener field is read on each tap, so it can
        // be replaced at any time.
        itemView.setOnClickListener(this::onRowClick);
    }

    private void onRowClick(View view) {
        // The position is NO_POSITION while the row is removed or not yet laid out. Those taps are
        // dropped, as are taps before a listener is set.
        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public TextView getStatusView() {
        return statusView;
    }

    public TextView getAmountView() {
        return amountView;
    }

    public TextView getDateView() {
        return dateView;
    }
}
