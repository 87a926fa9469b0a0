package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.samsung.android.samsungsure.domain.model.HelpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the lines of the cash-payment locations reply, one text row each.
 */
public class PaymentLocationAdapter extends ArrayAdapter<HelpItem> {
    public final List<HelpItem> allItems;

    public PaymentLocationAdapter(Context context, int resource, List<HelpItem> items) {
        // The adapter gets its own copy because clear and addAll change it. allItems keeps every
        // line for later filters and is never changed here.
        super(context, resource, new ArrayList<>(items));
        this.allItems = items;
    }

    /**
     * Keeps the lines that contain the pincode. When no line does (a reply without the pincode,
     * shown whole), every line stays.
     */
    public void filter(String pincode) {
        List<HelpItem> matches = new ArrayList<>();
        for (HelpItem item : allItems) {
            // Null names never match. contains is case-sensitive, and an empty pincode matches
            // every non-null name.
            if (item.getName() != null && item.getName().contains(pincode)) {
                matches.add(item);
            }
        }
        clear();
        // Showing allItems when nothing matches means a filter never leaves the list empty.
        addAll(matches.isEmpty() ? allItems : matches);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Always inflates the platform one-line row, whatever resource the constructor got.
            view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return view;
    }
}
