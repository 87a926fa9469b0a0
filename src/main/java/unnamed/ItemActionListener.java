package unnamed;

import android.view.View;

/**
 * Click callback of a transaction row in DeviceLoanAdapter; position is the adapter position,
 * where 0 is the header row.
 */
public interface ItemActionListener {
    /**
     * Position 0 is the header, not a transaction; check it before indexing the data.
     */
    void onItemClick(View view, int position);
}
