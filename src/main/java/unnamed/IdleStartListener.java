/*
 * Sets animationState to 1 as its animation starts. In that state clicks work, and
 * PageChangeListener.onScrolled does not start hiding.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.DeskClock;

public final class IdleStartListener extends AnimatorListenerAdapter {
    final DeskClock clock;

    public IdleStartListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.clock.animationState = 1;
    }
}
