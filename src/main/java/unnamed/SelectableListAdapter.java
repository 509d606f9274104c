package unnamed;

import com.android.deskclock.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// Adapter backing a list view of menu items. A single "excluded" menu item is
// hidden from the list; the remaining items are shown in the original order.
public final class SelectableListAdapter extends BaseAdapter {

    final ListHost host;
    /**
     * -1 means nothing is hidden; otherwise this is the index, in the full item list, of the
     * selected item.
     */
    private int excludedPosition = -1;

    public SelectableListAdapter(ListHost listHost) {
        host = listHost;
        // Resolve which position (if any) must be filtered out of the list.
        updateExcludedPosition();
    }

    @Override
    public final int getCount() {
        int items = host.config.getItems().size();
        // Hiding one item shortens the visible list by one, e.g. 5 items with one hidden gives 4.
        return excludedPosition >= 0 ? items - 1 : items;
    }

    @Override
    public final MenuItem getItem(int selectedPosition) {
        MenuConfig config2 = host.config;
        ArrayList items = config2.getItems();
        int itemIndex = excludedPosition;
        if (itemIndex >= 0 && selectedPosition >= itemIndex) {
            // Skip over the hidden entry so visible positions stay contiguous.
            selectedPosition++;
        }
        // With item 2 hidden, visible positions 0, 1, 2, 3 map to items 0, 1, 3, 4.
        return (MenuItem) items.get(selectedPosition);
    }

    @Override
    public final void notifyDataSetChanged() {
        // Recomputed before notifying so that getCount and getItem already see the current
        // selection.
        updateExcludedPosition();
        super.notifyDataSetChanged();
    }

    final void updateExcludedPosition() {
        MenuConfig config = host.config;
        MenuItem selectedItem = config.selectedItem;
        if (selectedItem != null) {
            ArrayList items = config.getItems();
            int index = 0;
            int size = items.size();
            while (index < size) {
                // Items are matched by identity, not equals, and the first match wins.
                if (items.get(index) == selectedItem) {
                    excludedPosition = index;
                    return;
                }
                index++;
            }
        }
        excludedPosition = -1;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are visible positions, so they shift when the hidden item changes.
        return (long) position;
    }

    @Override
    public final View getView(int listPosition, View view, ViewGroup parent) {
        // A recycled view is rebound and not inflated again.
        if (view == null) {
            LayoutInflater layoutInflater = host.inflater;
            view = layoutInflater.inflate(R.layout.menu_item, parent, false);
        }
        ItemView itemView = (ItemView) view;
        MenuItem item = getItem(listPosition);
        itemView.bind(item);
        return view;
    }
}
