/*
 * Shared, stateless easing helpers for animations: ready-made TimeInterpolator constants, float
 * and int linear interpolation, and a clamped remap of an input range onto an output range. None
 * of the methods holds state.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationInterpolators {

  public static final TimeInterpolator LINEAR = new LinearInterpolator();

  public static final TimeInterpolator OVERSHOOT = new akz();

  public static final TimeInterpolator FAST_OUT_SLOW_IN = new aky();

  public static final TimeInterpolator EASING = new ala();

  public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

  public static int lerpInt(int start, int stop, float amount) {
    // Only the scaled delta is rounded, so lerpInt(0, 10, 0.25f) gives 0 + round(2.5) = 3.
    return start + Math.round(amount * (stop - start));
  }

  public static float lerp(float start, float stop, float amount) {
    return start + amount * (stop - start);
  }

  /** A linear interpolator which is clamped at the endpoints. */
  public static float interpolateClamped(
          float min, float max, float rangeMin, float rangeMax, float input) {
    if (input < rangeMin) {
      return min;
    } else if (input > rangeMax) {
      return max;
    }

    // Inside the range the input is mapped proportionally: input 5 in range 0..10 onto 100..200
    // gives 100 + 5/10 * 100 = 150.
    return min + (input - rangeMin) / (rangeMax - rangeMin) * (max - min);
  }
}
