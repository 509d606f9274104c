/*
 * Listener for both layout changes and scroll callbacks. Either event recomputes whether the
 * fragment's recycler view is scrolled to the top and passes the answer to the tab's scrolled-to-top flag (setCurrentFlag), so
 * the state is current after scrolling and after relayouts alike.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

final class AdapterScrollListener extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener {
    final WorldClockFragment adapter;

    public AdapterScrollListener(WorldClockFragment worldClockFragment) {
        this.adapter = worldClockFragment;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        WorldClockFragment worldClockFragment = this.adapter;
        worldClockFragment.setCurrentFlag(ClockUtils.isAtTop(worldClockFragment.recyclerView));
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        WorldClockFragment worldClockFragment = this.adapter;
        worldClockFragment.setCurrentFlag(ClockUtils.isAtTop(worldClockFragment.recyclerView));
    }
}
