/*
 * Ends a reset animation on the TimerListFragment reached through the AlarmSoundTask's owner: it
 * clears the fragment's transitionAnimator, then, unless cancelled, returns the list and setup
 * container to zero offset and full opacity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Objects;

public final class ResetTransitionListener extends AnimatorListenerAdapter {
    final AlarmSoundTask ref;
    private boolean cancelled = false;

    public ResetTransitionListener(AlarmSoundTask ref) {
        super();
        Objects.requireNonNull(ref);
        this.ref = ref;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        Object fragmentRef;
        Object baseFragment = (fragmentRef = this.ref.owner);
        TimerListFragment timerListFragment = (TimerListFragment) fragmentRef;
        timerListFragment.transitionAnimator = null;
        // Animator calls onAnimationEnd after onAnimationCancel too, and the flag skips the reset
        // then; two further checks on the fragment must also pass.
        if (!cancelled && timerListFragment.ar() && ((bg) baseFragment).R != null) {
            timerListFragment.timerList.setTranslationY(0);
            timerListFragment.setupContainer.setTranslationY(0);
            timerListFragment.timerList.setAlpha(1);
            timerListFragment.setupContainer.setAlpha(1);
        }
    }
}
