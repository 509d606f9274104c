/*
 * Applies each animation frame to a view's layout: height is pinned to fixedSize and width takes
 * the animator's Integer value. The same LayoutParams object is changed and set again on every
 * frame, which makes the view lay out at the new size. kind only selects the view: 0 and 1 use
 * AnimatedButtonController's button, and 2 and higher use DismissController's view. kind must
 * therefore match the type of target, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class LayoutSizeUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final Object target;
   public final ViewGroup.LayoutParams params;
   public final int fixedSize;
   private final int kind;

   public LayoutSizeUpdater(Object target, ViewGroup.LayoutParams params, int fixedSize, int kind) {
      this.kind = kind;
      this.target = target;
      this.params = params;
      this.fixedSize = fixedSize;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch(this.kind) {
      case 0:
         this.params.height = this.fixedSize;
         // The animator must be built with ofInt; a Float animated value would fail this cast.
         this.params.width = (Integer)animator.getAnimatedValue();
         ((AnimatedButtonController)this.target).button.setLayoutParams(this.params);
         break;
      case 1:
         this.params.height = this.fixedSize;
         this.params.width = (Integer)animator.getAnimatedValue();
         ((AnimatedButtonController)this.target).button.setLayoutParams(this.params);
         break;
      case 2:
         this.params.height = this.fixedSize;
         this.params.width = (Integer)animator.getAnimatedValue();
         ((DismissController)this.target).view.setLayoutParams(this.params);
         break;
      default:
         this.params.height = this.fixedSize;
         this.params.width = (Integer)animator.getAnimatedValue();
         ((DismissController)this.target).view.setLayoutParams(this.params);
      }

   }
}
