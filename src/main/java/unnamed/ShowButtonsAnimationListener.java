/*
 * At the end of the animation it is attached to, gives the left and right buttons to the selected
 * fragment to style; WorldClockFragment, for one, makes both invisible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.DeskClock;

public final class ShowButtonsAnimationListener extends AnimatorListenerAdapter {
    final DeskClock clock;

    public ShowButtonsAnimationListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DeskClockFragment fragment = this.clock.getSelectedFragment();
        DeskClock activity = this.clock;
        fragment.hideButtons(activity.leftButton, activity.rightButton);
    }
}
