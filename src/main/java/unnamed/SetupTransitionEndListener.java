/*
 * Settles a switch between the timer list and setup once its animation ends uncancelled. With hide
 * true it lands on the list and hides the setup UI's time picker; with hide false it lands on
 * setup. Either way fab state 9 is set last.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Objects;

public final class SetupTransitionEndListener extends AnimatorListenerAdapter {
    final boolean hide;
    final TimerListTransition ref;
    private boolean cancelled = false;

    public SetupTransitionEndListener(TimerListTransition ref, boolean hide) {
        super();
        this.hide = hide;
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
        // Animator calls onAnimationEnd after onAnimationCancel as well, so a switch cancelled by
        // cancelTransition changes nothing here.
        if (!cancelled) {
            Object fragmentRef;
            Object baseFragment = (fragmentRef = this.ref.owner);
            TimerListFragment timerListFragment = (TimerListFragment) fragmentRef;
            // The fragment may have lost its view by the time the animation ends; it must still
            // have one before touching views.
            if (timerListFragment.isAdded() && timerListFragment.getView() != null) {
                boolean hide = this.hide;
                // Setup counts as scrolled to top; the list counts only if
                // AlarmSoundTask.isScrolledToTop says so.
                timerListFragment.setCurrentFlag(!hide || AlarmSoundTask.isScrolledToTop(timerListFragment.timerList));
                if (hide) {
                    timerListFragment.showTimerListView(8, true);
                    TimerSetupUi setupUi = timerListFragment.initContextWrapper();
                    if (setupUi != null) {
                        setupUi.hideTimePicker();
                    }
                } else {
                    timerListFragment.showSetupView(8);
                }
                timerListFragment.setFabFlags(9);
            }
        }
    }
}
