/*
 * Keeps the bedtime fragment's scrolled-to-top state current while the empty-state view scrolls.
 * It recomputes that state from the view's own scroll position on every change and ignores the
 * offsets passed in.
 */
package unnamed;

import android.view.View;

public final class ScrollChangeHandler implements View.OnScrollChangeListener {
    public final BedtimeFragment fragment;

    public ScrollChangeHandler(BedtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BedtimeFragment fragment = this.fragment;
        View emptyState = fragment.emptyStateView;
        boolean scrolledToTop = ClockUtils.isScrolledToTop(emptyState);
        fragment.setScrolledToTop(scrolledToTop);
    }
}
