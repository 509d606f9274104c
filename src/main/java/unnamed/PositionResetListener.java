/*
 * Animator listener that moves its owner's view to a stored x and y when the animation starts.
 * DriftingViewAnimator attaches it to the fade-in, so the view moves while it is invisible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.Objects;

final class PositionResetListener extends AnimatorListenerAdapter {
   final float startX;
   final float startY;
   final DriftingViewAnimator owner;

   public PositionResetListener(DriftingViewAnimator owner, float startX, float startY) {
      super();
      this.startX = startX;
      this.startY = startY;
      // A null owner fails here, at construction, instead of later inside onAnimationStart.
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      View view = this.owner.view;
      view.setX(this.startX);
      view.setY(this.startY);
   }
}
