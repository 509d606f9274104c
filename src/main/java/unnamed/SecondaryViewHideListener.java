/*
 * At the end of its animation, hands the shared fab to the selected fragment's styleFab, so the
 * fab matches whichever tab is selected by then.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.DeskClock;

public final class SecondaryViewHideListener extends AnimatorListenerAdapter {
    final DeskClock clock;

    public SecondaryViewHideListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DeskClock activity = this.clock;
        activity.getSelectedFragment().styleFab(activity.fab);
    }
}
