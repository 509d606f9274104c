/*
 * Compares two lists of TimerListItem for DiffUtil. Items match by id, and contents match only
 * when both items hold the same object.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import java.util.List;

public final class TimerDiffCallback extends DiffUtil.Callback {
   private final List oldItems;
   private final List newItems;

   public TimerDiffCallback(List oldItems, List newItems) {
      this.oldItems = oldItems;
      this.newItems = newItems;
   }

   @Override
   public final int getNewListSize() {
      return this.newItems
              .size();
   }

   @Override
   public final int getOldListSize() {
      return this.oldItems
              .size();
   }

   /** Items only match while both lists have the same size. */
   @Override
   public final boolean areItemsTheSame(int oldPosition, int newPosition) {
      List oldItems = this.oldItems;
      List newItems = this.newItems;
      boolean isSameItem = false;
      // With different sizes no pair ever matches, so DiffUtil reports every old row as removed
      // and every new row as inserted. For example, going from 3 to 4 timers rebuilds all four
      // rows.
      if (newItems
              .size() == oldItems.size()) {
         TimerListItem oldItem = (TimerListItem) oldItems.get(oldPosition);
         TimerListItem newItem = (TimerListItem) newItems.get(newPosition);
         if (oldItem.id == newItem.id) {
            isSameItem = true;
         }
      }

      return isSameItem;
   }

   @Override
   public final boolean areContentsTheSame(int oldPosition, int newPosition) {
      TimerListItem oldItem = (TimerListItem) this.oldItems.get(oldPosition);
      TimerListItem newItem = (TimerListItem) this.newItems.get(newPosition);
      // This compares references, so a new but equal timer object counts as changed and its row is
      // rebound.
      return oldItem.item == newItem.item;
   }
}
