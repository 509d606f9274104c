/*
 * Drives a floating action button's scale, focus and size animations from bit flags passed to
 * applyChange. The constructor builds three fixed scale sets and registers a tab listener that
 * calls applyChange(9) on each tab change; unregister must be called to remove that listener from
 * ClockRegistry. Start listeners record in state whether the last scale set started was a collapse
 * (1) or an expand (3). sizeState records the last size request (256 or 512) so that repeated
 * requests are skipped. Size animations are built on demand and kept in currentAnimator, so a
 * newer request or endAnimations can finish them first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.google.android.material.button.MaterialButton;

import java.util.Optional;

import java.util.function.Supplier;

public final class AnimatedButtonController implements AnimatedController {
   private final TabSelectionListener menuListener;
   public final AnimatorSet expandAnimator;
   private final AnimatorSet collapseAnimator;
   private final AnimatorSet hideAnimator;
   private AnimatorSet currentAnimator;
   private final Context context;
   public int state;
   private int sizeState;
   private final Supplier controllerSupplier;
   public final MaterialButton button;

   public AnimatedButtonController(Context context, MaterialButton button, Supplier supplier) {
      this.expandAnimator = new AnimatorSet();
      this.collapseAnimator = new AnimatorSet();
      this.hideAnimator = new AnimatorSet();
      this.menuListener = new MenuSelectionHandler(this, 0);
      this.state = 1;
      this.sizeState = 256;
      this.context = context;
      this.controllerSupplier = supplier;
      this.button = button;
      // The supplier is read at click time, so the click goes to whatever fragment it returns
      // then, not to the one present at construction.
      button.setOnClickListener(view -> ((TabFragment) supplier.get()).onFabClick());
      ClockRegistry.INSTANCE.addTabListener(this.menuListener);
      long duration = ClockRegistry.INSTANCE.getShortAnimTime();
      ValueAnimator hideScale = AnimatorFactory.scaleAnimator(button, 1.0F, 0.0F);
      ValueAnimator showScale = AnimatorFactory.scaleAnimator(button, 0.0F, 1.0F);
      // The listeners are added before cloning, and Animator.clone copies listeners, so each
      // cloned scale animator still calls updateFab when it ends.
      hideScale.addListener(new FabHideEndListener(this, supplier, button));
      showScale.addListener(new FabShowEndListener(this, supplier, button));
      this.expandAnimator.setDuration(duration).play(hideScale.clone());
      this.expandAnimator.addListener(new ExpandStartListener(this));
      this.collapseAnimator.setDuration(duration).play(showScale.clone());
      this.collapseAnimator.addListener(new CollapseStartListener(this));
      // The button shrinks from 1 to 0 and then grows back to 1. updateFab runs when the shrink
      // ends, so the button's content changes while its scale is 0.
      this.hideAnimator.setDuration(duration).play(showScale.clone()).after(hideScale.clone());
   }

   private static Optional unwrapOptional(Context context) {
      return AppComponentLookup.entryPoint(context, OptionalLookup.class).findOptional();
   }

   @Override
   public final void unregister() {
      ClockRegistry.INSTANCE.removeTabListener(this.menuListener);
   }

   @Override
   public final void endAnimations() {
      if (this.expandAnimator.isStarted()) {
         this.expandAnimator.end();
      }

      if (this.collapseAnimator.isStarted()) {
         this.collapseAnimator.end();
      }

      if (this.hideAnimator.isStarted()) {
         this.hideAnimator.end();
      }

      if (this.currentAnimator != null) {
         this.currentAnimator.end();
      }

   }

   @Override
   public final void applyChange(int flags) {
      // Bits 0 and 1 choose an immediate update (1) or the hide-and-show set (2); the value 3 does
      // neither. Example: applyChange(9) gives 9 & 3 = 1, so only updateFab runs, because 9 & 4, 9
      // & 192 and 9 & 768 are all 0.
      switch(flags & 3) {
      case 1:
         ((FabVisibilityListener)this.controllerSupplier.get()).updateFab(this.button);
         break;
      case 2:
         this.hideAnimator.start();
      }

      if ((flags & 4) == 4) {
         this.button.requestFocus();
      }

      // 64 plays the grow scale set (0 to 1) and 128 plays the shrink set (1 to 0); the value 192
      // matches neither case.
      switch(flags & 192) {
      case 64:
         this.collapseAnimator.start();
         break;
      case 128:
         this.expandAnimator.start();
      }

      // 256 requests the small size and 512 the large one; 768 matches neither. sizeState starts
      // at 256, so the first 256 request is skipped and the button is taken to be small already.
      switch(flags & 768) {
      case 256:
         if (this.sizeState != 256) {
            // Finishing the running size set first lets the corner radius and layout width settle
            // before they are read as start values below.
            if (this.currentAnimator != null) {
               this.currentAnimator.end();
            }

            int[] sizeRange = new int[2];
            int[] shapeRange = new int[2];
            MaterialButton button = this.button;
            // The first animator runs from button.getCornerRadius() to half of smallSize through IntListener.
            // The second runs layout width to smallSize while height is pinned to smallSize.
            // Example: 56 px gives 28.
            int smallSize = button.getResources().getDimensionPixelSize(2131165314);
            ViewGroup.LayoutParams params = button.getLayoutParams();
    		shapeRange[1] = smallSize / 2;
    		shapeRange[0] = button.getCornerRadius();
    		Interpolator interpolator = AnimatorFactory.accelerateInterpolator;
    		ValueAnimator widthAnimator = ValueAnimator.ofInt(shapeRange);
    		widthAnimator.setInterpolator(interpolator);
    		widthAnimator.addUpdateListener(new IntListener(this, 6, null));
    		sizeRange[1] = smallSize;
    		sizeRange[0] = params.width;
    		ValueAnimator heightAnimator = ValueAnimator.ofInt(sizeRange);
    		heightAnimator.setInterpolator(interpolator);
    		heightAnimator.addUpdateListener(new LayoutSizeUpdater(this, params, smallSize, 0));
    		AnimatorSet set = new AnimatorSet();
    		set.setDuration(300L);
    		set.playTogether(new Animator[]{widthAnimator, heightAnimator});
    		this.currentAnimator = set;
    		set.start();
    		this.sizeState = 256;
         }
         break;
      case 512:
         if (this.sizeState != 512) {
            AnimatorSet animSet1 = this.currentAnimator;
	    if (animSet1 != null) {
	        animSet1.end();
	    }
	    MaterialButton button1 = this.button;
	    Context context2 = this.context;
	    Resources res1 = button1.getResources();
	    // Each of the three lookups goes through the entry point again. When the Optional holds a
	    // value, the alternate set of dimensions is used; otherwise the defaults are used. The
	    // value itself is never read.
	    Optional optional1 = unwrapOptional(context2);
	    int targetHeight;
	    if (optional1.isPresent()) {
	        Object variant1 = optional1.get();
	        targetHeight = res1.getDimensionPixelSize(2131165453);
	    } else {
	        targetHeight = res1.getDimensionPixelSize(2131165314);
	    }
	    Resources res2 = button1.getResources();
	    Optional optional2 = unwrapOptional(context2);
	    int targetWidth;
	    if (optional2.isPresent()) {
	        Object variant2 = optional2.get();
	        targetWidth = res2.getDimensionPixelSize(2131165455);
	    } else {
	        targetWidth = res2.getDimensionPixelSize(2131165315);
	    }
	    Resources res3 = button1.getResources();
	    Optional optional3 = unwrapOptional(context2);
	    int targetShape;
	    if (optional3.isPresent()) {
	        Object variant3 = optional3.get();
	        targetShape = res3.getDimensionPixelSize(2131165452);
	    } else {
	        // Without the lookup, the radius is a third of the small size, truncated: 56 px * 0.33
	        // = 18.48, which gives 18.
	        targetShape = (int) (res3.getDimensionPixelSize(2131165314) * 0.33);
	    }
	    int[] widthRange = new int[2];
	    ViewGroup.LayoutParams layout = button1.getLayoutParams();
	    ValueAnimator shapeAnim = ValueAnimator.ofInt(button1.getCornerRadius(), targetShape);
	    Interpolator interpolator1 = AnimatorFactory.accelerateInterpolator;
	    shapeAnim.setInterpolator(interpolator1);
	    shapeAnim.addUpdateListener(new IntListener(this, 5, null));
	    widthRange[0] = layout.width;
	    widthRange[1] = targetWidth;
	    ValueAnimator widthAnim = ValueAnimator.ofInt(widthRange);
	    widthAnim.setInterpolator(interpolator1);
	    // Height jumps to targetHeight on the first frame, while width animates from its current
	    // value to targetWidth.
	    widthAnim.addUpdateListener(new LayoutSizeUpdater(this, layout, targetHeight, 1));
	    AnimatorSet combined = new AnimatorSet();
	    combined.setDuration(300L);
	    combined.playTogether(new Animator[]{shapeAnim, widthAnim});
	    this.currentAnimator = combined;
	    combined.start();
	    this.sizeState = 512;
         }
      }
   }

}
