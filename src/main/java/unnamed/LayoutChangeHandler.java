/*
 * Recomputes the bedtime fragment's scrolled-to-top state from its card list whenever the list
 * scrolls or is laid out again, so the state stays right even when items resize without a scroll.
 * One object is registered for both events, and both paths read the list itself rather than the
 * deltas passed in.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

final class LayoutChangeHandler extends ScrollListener implements View.OnLayoutChangeListener {
    final BedtimeFragment fragment;

    public LayoutChangeHandler(BedtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        BedtimeFragment fragment = this.fragment;
        boolean scrolledToTop = ClockUtils.isScrolledToTop(fragment.recyclerView);
        fragment.setScrolledToTop(scrolledToTop);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        BedtimeFragment fragment = this.fragment;
        boolean scrolledToTop = ClockUtils.isScrolledToTop(fragment.recyclerView);
        fragment.setScrolledToTop(scrolledToTop);
    }
}
