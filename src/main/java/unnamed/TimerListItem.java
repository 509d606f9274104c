/*
 * Wraps a Timer2 as a list item keyed by its id, with a fixed view type.
 */
package unnamed;

public final class TimerListItem extends ListItem {
   public TimerListItem(Timer2 timer) {
      super(timer, timer.id);
   }

   @Override
   public final int getViewType() {
      return 2131624296;
   }
}
