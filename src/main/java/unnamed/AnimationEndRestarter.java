/*
 * Animation callback that starts its Animatable2 again each time an animation ends, so a one-shot
 * animation loops until the callback is removed.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationEndRestarter extends Animatable2.AnimationCallback {
   final Animatable2 animatable;

   public AnimationEndRestarter(Animatable2 animatable) {
      super();
      this.animatable = animatable;
   }

   @Override
   public final void onAnimationEnd(Drawable drawable) {
      this.animatable.start();
   }
}
