/*
 * After its animation ends, detaches hideAnimatorListener from hideAnimator, refreshes the
 * controls with updateControls(9) and starts showAnimator, so showing follows hiding.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.DeskClock;

public final class FabAnimationEndListener extends AnimatorListenerAdapter {
    final DeskClock clock;

    public FabAnimationEndListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DeskClock activity = this.clock;
        activity.hideAnimator.removeListener(activity.hideAnimatorListener);
        this.clock.updateControls(9);
        this.clock.showAnimator.start();
    }
}
