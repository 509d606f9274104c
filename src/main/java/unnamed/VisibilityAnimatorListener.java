/*
 * Waits for an animation to end, then passes the boolean captured at construction to the owner's
 * applyState, so the change lands only after the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    final ToggleRowHolder owner;
    final boolean visible;


    public VisibilityAnimatorListener(ToggleRowHolder owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.applyState(visible);
    }
}
