package unnamed;

import java.util.List;

/**
 * Diffs timer card lists: a() is the new size and b() is the old size.
 */
public final class TimerDiffCallback2 extends fo {
    private final List oldItems;
    private final List newItems;

    public TimerDiffCallback2(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int a() {
        return this.newItems.size();
    }

    @Override
    public final int b() {
        return this.oldItems.size();
    }

    @Override
    public final boolean d(int oldPosition, int newPosition) {
        List oldItems = this.oldItems;
        List newItems = this.newItems;
        // Items only match when both lists are the same size. Any insertion or removal therefore
        // treats every item as different.
        if (newItems.size() == oldItems.size()) {
            TimerCardItem oldItem = (TimerCardItem) oldItems.get(oldPosition);
            TimerCardItem newItem = (TimerCardItem) newItems.get(newPosition);
            if (oldItem.itemId == newItem.itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean e(int oldPosition, int newPosition) {
        TimerCardItem oldItem = (TimerCardItem) this.oldItems.get(oldPosition);
        TimerCardItem newItem = (TimerCardItem) this.newItems.get(newPosition);
        // A card whose contentKey is unchanged needs no rebind.
        return oldItem.contentKey == newItem.contentKey;
    }
}
