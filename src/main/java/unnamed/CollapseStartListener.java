/*
 * Sets the controller's state to 1 as soon as the collapse set starts, before its first frame, so
 * tab handling sees the new state while the button is still growing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Objects;

final class CollapseStartListener extends AnimatorListenerAdapter {
   final AnimatedButtonController controller;

   public CollapseStartListener(AnimatedButtonController controller) {
      Objects.requireNonNull(controller);
      this.controller = controller;
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      this.controller.state = 1;
   }
}
