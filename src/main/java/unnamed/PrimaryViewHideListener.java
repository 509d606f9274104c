/*
 * When the animation it listens to ends, asks the selected fragment to restyle the shared fab;
 * WorldClockFragment, for one, sets the icon and description and may keep the fab invisible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.DeskClock;

public final class PrimaryViewHideListener extends AnimatorListenerAdapter {
    final DeskClock clock;

    public PrimaryViewHideListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DeskClock activity = this.clock;
        activity.getSelectedFragment().styleFab(activity.fab);
    }
}
