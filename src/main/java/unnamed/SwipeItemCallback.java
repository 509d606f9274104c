package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists' swipe rules (AlarmSwipeCallback for the alarm grid, DragSwipeCallback for the world
 * clock list) on ItemTouchHelper.Callback: the swipe threshold depends only on the list, a swiped
 * row is handed over whatever its direction, and onItemSettled runs once a row's interaction and
 * its animation are over.
 */
public abstract class SwipeItemCallback extends ItemTouchHelper.Callback {

    /** The fraction of a row's width that a swipe must pass. */
    public abstract float getSwipeThreshold();

    /** A row was swiped away (either direction). */
    public abstract void onItemSwiped(RecyclerView.ViewHolder viewHolder);

    /** A row came to rest after a drag or swipe and its animation ended. */
    public void onItemSettled() {
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return getSwipeThreshold();
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        onItemSwiped(viewHolder);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        onItemSettled();
    }
}
