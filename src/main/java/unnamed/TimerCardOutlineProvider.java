package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.android.deskclock.R;
import com.android.deskclock.timer.TimerCard;
import com.android.deskclock.timer.gastown.ui.GastownTimerCard;

import java.util.Objects;

/** Custom outline provider to round the corners of the timer card. */
public final class TimerCardOutlineProvider extends ViewOutlineProvider {

   /** The dimension of the corner radius: the older card's and the gastown card's differ. */
   private final int radiusId;

   public TimerCardOutlineProvider(TimerCard mTimerCard) {
      //noinspection ConstantConditions
      Objects.requireNonNull(mTimerCard);
      radiusId = R.dimen.grid_corner_radius;
   }

   public TimerCardOutlineProvider(GastownTimerCard card) {
      super();
      Objects.requireNonNull(card);
      radiusId = 2131166634;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      // The radius is read on every call; the rounded rect always covers the whole view from its
      // top-left corner, so size changes are picked up.
      float radius = view.getResources()
              .getDimension(radiusId);
      outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
   }
}
