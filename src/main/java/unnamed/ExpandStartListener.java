/*
 * Sets the controller's state to 3 when the expand set starts; MenuSelectionHandler checks
 * separately whether that set is running and skips tab updates while it is.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Objects;

final class ExpandStartListener extends AnimatorListenerAdapter {
   final AnimatedButtonController controller;

   public ExpandStartListener(AnimatedButtonController controller) {
      Objects.requireNonNull(controller);
      this.controller = controller;
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      this.controller.state = 3;
   }
}
