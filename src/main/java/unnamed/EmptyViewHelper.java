package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a list's empty view in place of the list while its adapter has no rows, and the list
 * again as soon as rows arrive.
 */
public final class EmptyViewHelper {
    private EmptyViewHelper() {
    }

    /** The list needs its adapter already; the empty view sits in container beside it. */
    public static void attachEmptyView(ViewGroup container, final RecyclerView list, final View emptyView) {
        final RecyclerView.Adapter<?> adapter = list.getAdapter();
        final Runnable update = () -> {
            boolean empty = adapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            list.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update.run();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update.run();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update.run();
            }
        });
        update.run();
    }
}
