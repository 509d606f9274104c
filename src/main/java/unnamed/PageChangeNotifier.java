/*
 * Takes a pager and the position it settled on, looks that position up in the pager's AlarmAdapter
 * items and, when a RingtonePage sits there, passes that page's provider to each listener; other
 * adapters, negative positions and out-of-range positions do nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners which source's page a pager now shows (the RingtonePage at the new position).
 */
public final class PageChangeNotifier {
    public final List<ItemListener> listeners = new ArrayList<>();

    void onPageChanged(RecyclerView pager, int position) {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (!(adapter instanceof AlarmAdapter) || position < 0) {
            return;
        }
        List<?> items = ((AlarmAdapter<?>) adapter).items;
        if (items == null || position >= items.size() || !(items.get(position) instanceof RingtonePage)) {
            return;
        }
        RingtoneType provider = (RingtoneType) ((RingtonePage) items.get(position)).provider;
        // Iterates over a copy so a listener may add or remove listeners while it is being called.
        for (ItemListener listener : new ArrayList<>(listeners)) {
            listener.onItemChanged(provider);
        }
    }
}
