/*
 * Defers a call to the owner's applySecondState until an animation finishes, using the boolean
 * captured when the listener was created.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SecondStateAnimatorListener extends AnimatorListenerAdapter {
    final ToggleRowHolder owner;
    final boolean state;


    public SecondStateAnimatorListener(ToggleRowHolder owner, boolean state) {
        this.owner = owner;
        this.state = state;
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.applySecondState(state);
    }
}
