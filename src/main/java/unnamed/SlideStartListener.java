/*
 * Sets animationState to 3 as its animation starts. The click listeners ignore taps in that state,
 * and PageChangeListener then restarts showing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.DeskClock;

public final class SlideStartListener extends AnimatorListenerAdapter {
    final DeskClock clock;

    public SlideStartListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.clock.animationState = 3;
    }
}
