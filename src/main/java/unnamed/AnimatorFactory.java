/*
 * Static helpers that build ObjectAnimators for common effects: fading a drawable's alpha, moving
 * a TextView's text color, and fading or scaling a view, plus stopping an animated drawable. The
 * drawable fade and text color builders start from the target's current value, so an animation
 * begun midway continues without a jump. The animators are returned unstarted, and callers set the
 * duration and interpolator and then start them.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public final class AnimatorFactory {
   public static final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();

   static {
      new LinearInterpolator();
      new AlphaBackgroundProperty(Integer.class);
      new DrawableAlphaProperty(Integer.class);
      new DrawableTintProperty(Integer.class);
      new ArgbEvaluator();
      new LeftProperty(Integer.class);
      new TopProperty(Integer.class);
      new BottomProperty(Integer.class);
      new RightProperty(Integer.class);
   }

   public static ObjectAnimator fadeOutAnimator(Drawable drawable) {
      // "alpha" is resolved by reflection to the drawable's setAlpha, and the animation runs from
      // the current alpha down to 0, fully transparent.
      return ObjectAnimator.ofObject(drawable, "alpha", new IntEvaluator(), drawable.getAlpha(), 0);
   }

   public static ObjectAnimator fadeInAnimator(Drawable drawable) {
      // It ends at 255, the highest drawable alpha, which is fully opaque.
      return ObjectAnimator.ofObject(drawable, "alpha", new IntEvaluator(), drawable.getAlpha(), 255);
   }

   public static ObjectAnimator textColorAnimator(TextView textView, int endColor) {
      // ofArgb interpolates each color channel separately, so the color passes through real
      // intermediate colors instead of interpolating the packed int.
      return ObjectAnimator.ofArgb(textView, "textColor", new int[]{textView.getCurrentTextColor(), endColor});
   }

   public static ValueAnimator alphaAnimator(View target, float... values) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ALPHA, values);
      return animator;
   }

   public static ValueAnimator scaleAnimator(View target, float... values) {
      // One holder per axis lets a single animator scale X and Y together with the same keyframes;
      // for example, 1.0F to 0.85F shrinks both axes by 15%.
      PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, values);
      PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, values);
      ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY);
      return animator;
   }

   public static void stopAnimation(Drawable drawable) {
      // Drawables that do not implement Animatable2 are ignored.
      if (drawable instanceof Animatable2) {
         Animatable2 animatable = (Animatable2) drawable;
         if (animatable.isRunning()) {
            animatable.stop();
         }

         // The callbacks are cleared even when the animation is not running, so an
         // AnimationEndRestarter registered earlier cannot start it again.
         animatable.clearAnimationCallbacks();
      }
   }
}
