/*
 * Both lists must hold TimerCardItems. Items match by id only when the two lists are the same
 * size, and contents match only on the identical item object, so an equal but distinct object
 * counts as changed.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diffs timer card lists (the gastown timer list's TimerCardItems).
 */
public final class TimerCardDiffCallback extends DiffUtil.Callback {
    private final List oldItems;
    private final List newItems;

    public TimerCardDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        List oldItems = this.oldItems;
        List newItems = this.newItems;
        // Differing sizes make every pair false, so DiffUtil matches nothing: 3 old and 4 new
        // cards get no matches even where ids agree.
        if (newItems.size() == oldItems.size()) {
            TimerCardItem oldItem = (TimerCardItem) oldItems.get(oldPosition);
            TimerCardItem newItem = (TimerCardItem) newItems.get(newPosition);
            if (oldItem.id == newItem.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        TimerCardItem oldItem = (TimerCardItem) this.oldItems.get(oldPosition);
        TimerCardItem newItem = (TimerCardItem) this.newItems.get(newPosition);
        // A card whose timer is the same object needs no rebind.
        return oldItem.item == newItem.item;
    }
}
