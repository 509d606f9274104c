/*
 * Layout rules for timer cards. Orientation stays -1 until setOrientation accepts 0 or 1, and the
 * manager reports itself supported only while scale is at most 1. Each item gets an inset rect
 * built from the timer_offset and timer_gap dimensions, swapped by orientation, and is measured at
 * its measured size. Subclasses such as TimerLayoutHelper adjust both.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;

public class TimerLinearLayoutManager extends RingtoneUtils {
   public float scale;

   public int orientation;

   public TimerLinearLayoutManager() {
      orientation = -1;
   }

   @Override
   public final boolean isSupportedHere() {
      // A scale of exactly 1.0 counts as supported, while NaN compares false.
      return scale <= 1.0f;
   }

   /**
    * The definition of a timer item rect. */
   public Rect calculateItemRect(Context context, int numItems, Size size) {
      Resources res = context.getResources();
      int offset = res.getDimensionPixelSize(R.dimen.timer_offset);
      int gap = res.getDimensionPixelSize(R.dimen.timer_gap);

      // VERTICAL
      if (orientation == 1) {
         // Vertical puts the offset on the left and right and the gap on the top and bottom. Every
         // other orientation, including the unset -1, takes the swapped horizontal rect.
         return new Rect(offset, gap, offset, gap);
      }

      // HORIZONTAL
      return new Rect(gap, offset, gap, offset);
   }

   /**
    * The definition of how to measure a timer item.
    */
   public Size measureItem(View view) {
      int width = view.getMeasuredWidth();
      int height = view.getMeasuredHeight();
      return new Size(width, height);
   }

   /** Accepts 1 (vertical) or 0 (horizontal). */
   public final void setOrientation(int orientation) {
      boolean valid = false;

      if (orientation == 1) {
         valid = true;
      } else if (orientation == 0) {
         orientation = 0;
         valid = true;
      }

      // Any other value, for example -1 or 2, leaves valid false, so the check fails before the
      // field is written.
      Checks.checkArgument(valid, "orientation must be either VERTICAL or HORIZONTAL");
      this.orientation = orientation;
   }
}
