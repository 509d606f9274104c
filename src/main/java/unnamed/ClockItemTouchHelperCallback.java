/*
 * ItemTouchHelper tied to a ClockDragCallback and attached to the world clock list in its
 * constructor. The public constructor first builds the callback, which needs the fragment's fab
 * and recycler view, and then attaches this helper to the given one.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

final class ClockItemTouchHelperCallback extends ItemTouchHelper {
    public final ClockDragCallback callback;

    public ClockItemTouchHelperCallback(WorldClockFragment worldClockFragment, RecyclerView recyclerView) {
        this(new ClockDragCallback(worldClockFragment));
        // Moves this helper from any RecyclerView it served to the given one (the item decoration,
        // touch and child-attach listeners, and the two drag dimensions go with it).
        attachToRecyclerView(recyclerView);
    }

    private ClockItemTouchHelperCallback(ClockDragCallback clockDragCallback) {
        super(clockDragCallback);
        this.callback = clockDragCallback;
    }
}
