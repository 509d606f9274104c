/*
 * Listens to both scrolling and layout changes of the fragment's RecyclerView. On either event it
 * recomputes the scroll state from that view and passes it to updateScrollState.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

final class RecyclerLayoutListener extends OnScrollListener implements View.OnLayoutChangeListener {
    final BedtimeFragment controller;
    @Override
    public final void onScrolled(RecyclerView ref, int dx, int dy) {
        BedtimeFragment c = controller;
        c.updateScrollState(Constants.getScrollState(c.recyclerView));
    }

    /**
     * Layout changes are handled too because content can grow or shrink with no scroll event,
     * which would leave the scroll state stale.
     */
    @Override
    public final void onLayoutChange(View itemView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        BedtimeFragment c = controller;
        c.updateScrollState(Constants.getScrollState(c.recyclerView));
    }

    RecyclerLayoutListener(BedtimeFragment bf) {
        controller = bf;
    }
}
