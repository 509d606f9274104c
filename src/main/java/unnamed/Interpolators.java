/*
 * Shares ready-made animation time interpolators and two helpers that blend linearly between a
 * start and end value by a fraction.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class Interpolators {
   public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
   public static final TimeInterpolator CUSTOM_INTERPOLATOR_B = new adq();
   public static final TimeInterpolator CUSTOM_INTERPOLATOR_C = new adp();
   public static final TimeInterpolator CUSTOM_INTERPOLATOR_D = new adr();
   public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

   public static int lerpInt(int start, int end, float fraction) {
      // Rounds the scaled difference: start 10, end 20, fraction 0.25 gives 10 + round(2.5) = 13;
      // fractions outside 0 to 1 extrapolate past the ends.
      return start + Math.round(fraction * (float)(end - start));
   }

   public static float lerpFloat(float start, float end, float fraction) {
      return start + fraction * (end - start);
   }
}
