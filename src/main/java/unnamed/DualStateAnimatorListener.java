/*
 * At animation end, replays two captured booleans onto a ToggleRowHolder, first through applyState
 * and then through applySecondState, so both changes land together once the animation has
 * finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DualStateAnimatorListener extends AnimatorListenerAdapter {
    final ToggleRowHolder owner;
    final boolean firstState;
    final boolean secondState;


    public DualStateAnimatorListener(ToggleRowHolder owner, boolean firstState, boolean secondState) {
        this.owner = owner;
        this.firstState = firstState;
        this.secondState = secondState;
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.applyState(firstState);
        owner.applySecondState(secondState);
    }
}
