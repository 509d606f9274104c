package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.android.deskclock.timer.TimerCard;

import java.util.Objects;

/** Custom outline provider to round the corners of the timer card. */
public final class TimerCardOutlineProvider extends ViewOutlineProvider {

   public TimerCardOutlineProvider(TimerCard mTimerCard) {
      //noinspection ConstantConditions
      Objects.requireNonNull(mTimerCard);
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      // The radius is read on every call; the rounded rect always covers the whole view from its
      // top-left corner.
      float radius = view.getResources()
              .getDimension(R.dimen.grid_corner_radius);
      outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
   }
}
