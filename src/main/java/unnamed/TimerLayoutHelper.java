package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;

import java.util.Objects;

/**
 * Sizes and offsets the timer cards and opens the dialog of a timer.
 */
final class TimerLayoutHelper extends TimerLinearLayoutManager {
   final TimerFragment timerFragment;

   public TimerLayoutHelper(TimerFragment timerFragment) {
      //noinspection ConstantConditions
      Objects.requireNonNull(timerFragment);
      this.timerFragment = timerFragment;
   }

   @Override
   public final void onUpdate(Timer2 timer) {
      TimerNavigator timerNavigator = TimerNavigator.newInstance(timer);
      // A dialog is shown for the updated timer on the fragment's parent manager.
      TimerNavigator.show(timerFragment.getParentFragmentManager(), timerNavigator);
   }

   @Override
   public final Rect calculateItemRect(Context context, int i, Size size) {
      Rect itemRect = super.calculateItemRect(context, i, size);
      // HORIZONTAL
      if (this.orientation == 0) {
         // In horizontal orientation (0) the bottom inset is raised to at least bottomPadding;
         // e.g. a 16px inset with 24px padding becomes 24.
         itemRect.bottom = Math.max(itemRect.bottom, this.timerFragment.bottomPadding);
      }
      return itemRect;
   }

   @Override
   public final Size measureItem(View view) {
      TimerFragment timerFragment = this.timerFragment;
      int bottomPadding = 0;
      // VERTICAL
      if (orientation == 1) {
         // Vertical (1) subtracts bottomPadding from the measured height; e.g. 400 with 24 padding
         // gives 376. Horizontal keeps the full height.
         bottomPadding = timerFragment.bottomPadding;
      }

      return new Size(view.getMeasuredWidth(), view.getMeasuredHeight() - bottomPadding);
   }
}
