/*
 * Makes a view drift around its container. The first run fades the view in; each later run fades
 * and shrinks it out, moves it to a random spot inside the container's padding, and fades and
 * grows it back in. Runs happen on the main thread. start resets the alpha so that the next run
 * takes the entrance path, and cancel removes pending posts from ClockRegistry and ends the
 * running animator. PositionResetListener moves the view only when the fade-in begins, so the jump
 * happens while the view is invisible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class DriftingViewAnimator implements Runnable {
   private final Interpolator accelerate = new AccelerateInterpolator();
   private final Interpolator decelerate = new DecelerateInterpolator();
   private final View container;
   public final View view;
   /**
    * Holds the animator of the latest run so that cancel can end it; it is null before any run and
    * after cancel.
    */
   private Animator currentAnimator;

   public DriftingViewAnimator(View container, View view) {
      this.container = container;
      this.view = view;
   }

   private static float randomOffset(float range) {
      // Scales Math.random() by range and truncates toward zero to whole pixels; range 300.0F
      // gives 0 to 299, and a negative range such as -50.0F gives -49 to 0.
      return (float) ((int) (Math.random() * (double) range));
   }

   public final void start() {
      // Cancelling first stops any earlier animation or pending post, so two runs never animate
      // the view at once.
      this.cancel();
      // Alpha 0 sends the run below down the entrance branch.
      this.view.setAlpha(0.0F);
      this.run();
      ClockRegistry.INSTANCE.postDelayed(this, -3000L);
   }

   public final void cancel() {
      ClockRegistry.INSTANCE.removeCallbacks(this);
      Animator animator = this.currentAnimator;
      if (animator != null) {
         animator.end();
         this.currentAnimator = null;
      }
   }

   // The first run fades the view in at the top-left; later runs fade it out,
   // move it to a random spot inside the container's padding and fade it back in.
   @Override
   public final void run() {
      ThreadUtils.assertMainThread();
      View container = this.container;
      int paddingLeft = container.getPaddingLeft();
      float minX = (float) paddingLeft;
      int paddingTop = container.getPaddingTop();
      float minY = (float) paddingTop;
      int paddingRight = container.getPaddingRight();
      int width = container.getWidth();
      // This is the usable width inside the padding; for example, a width of 1000 with 40 of
      // padding on each side gives 920.
      int rangeX = width - paddingLeft - paddingRight;
      int paddingBottom = container.getPaddingBottom();
      int height = container.getHeight();
      int rangeY = height - paddingTop - paddingBottom;
      View view = this.view;
      float alpha = view.getAlpha();
      // The exact comparison holds because start sets the alpha to exactly 0.0F.
      if (alpha == 0.0F) {
         view.setX(minX);
         view.setY(minY);
         Animator entranceAnim = AnimatorFactory.alphaAnimator(view, 0.0F, 1.0F);
         entranceAnim.setDuration(3000L);
         entranceAnim.setInterpolator(decelerate);
         this.currentAnimator = entranceAnim;
         entranceAnim.start();
      } else {
         int viewWidth = view.getWidth();
         // Subtracting the view's own width keeps the whole view inside. With 920 free and a view
         // 200 wide, the offset is 0 to 719, so targetX is 40 to 759.
         float offsetX = randomOffset((float) rangeX - (float) viewWidth);
         float targetX = minX + offsetX;
         int viewHeight = view.getHeight();
         float offsetY = randomOffset((float) rangeY - (float) viewHeight);
         float targetY = minY + offsetY;
         Animator exitParallel = AnimatorFactory.alphaAnimator(view, 1.0F, 0.0F);
         AnimatorSet exitAlpha = new AnimatorSet();
         exitAlpha.setDuration(3000L);
         exitAlpha.setInterpolator(accelerate);
         // The fade-out and the shrink to 85% play together over 3000 ms with the accelerating
         // curve.
         exitAlpha.play(exitParallel).with(AnimatorFactory.scaleAnimator(view, 1.0F, 0.85F));
         Animator enterParallel = AnimatorFactory.alphaAnimator(view, 0.0F, 1.0F);
         AnimatorSet enterAlpha = new AnimatorSet();
         enterAlpha.setDuration(3000L);
         enterAlpha.setInterpolator(decelerate);
         enterAlpha.play(enterParallel).with(AnimatorFactory.scaleAnimator(view, 0.85F, 1.0F));
         // The move waits for the start of the fade-in, when the view has just reached alpha 0.
         enterAlpha.addListener(new PositionResetListener(this, targetX, targetY));
         AnimatorSet current = new AnimatorSet();
         // The exit plays first, then the entrance, 6000 ms in all; holding the combined set lets
         // cancel end both halves.
         current.play((Animator) enterAlpha).after((Animator) exitAlpha);
         this.currentAnimator = current;
         current.start();
      }
   }
}
