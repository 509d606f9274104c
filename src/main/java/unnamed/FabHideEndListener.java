/*
 * When a shrink animator ends, calls updateFab with the button on the object the supplier returns,
 * so the button's content changes at zero scale.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import java.util.function.Supplier;

final class FabHideEndListener extends AnimatorListenerAdapter {
   final Supplier supplier;
   final MaterialButton button;

   /**
    * The controller is only null-checked, not kept.
    */
   public FabHideEndListener(AnimatedButtonController controller, Supplier supplier, MaterialButton button) {
      this.supplier = supplier;
      this.button = button;
      Objects.requireNonNull(controller);
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      ((FabVisibilityListener)this.supplier.get()).updateFab(this.button);
   }
}
