/*
 * Drives the hide and show animations of the shared controls from pager events. pagerScrollState
 * holds the previous scroll state, and animationState holds the animation phase.
 */
package unnamed;

import com.android.deskclock.DeskClock;

public final class PageChangeListener implements PagerListener {
    final DeskClock clock;

    public PageChangeListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onScrollStateChanged(int n) {
        DeskClock activity = this.clock;
        int n3 = activity.pagerScrollState;
        // Going from state 0 to 2 starts the hide animation with hideAnimatorListener attached.
        if (n3 == 0 && n == 2) {
            activity.hideAnimator.addListener(activity.hideAnimatorListener);
            this.clock.hideAnimator.start();
        } else {
            int n4 = 1;
            // Going from 2 to 1 cancels any show. A running hide loses its listener; otherwise
            // hide is started and ended at once to jump straight to its end state.
            if (n3 == 2 && n == 1) {
                if (activity.showAnimator.isStarted()) {
                    this.clock.showAnimator.cancel();
                }
                if (this.clock.hideAnimator.isStarted()) {
                    activity = this.clock;
                    activity.hideAnimator.removeListener(activity.hideAnimatorListener);
                } else {
                    this.clock.hideAnimator.start();
                    this.clock.hideAnimator.end();
                }
            } else if (n != n4 && activity.animationState == 3) {
                if (activity.hideAnimator.isStarted()) {
                    activity = this.clock;
                    activity.hideAnimator.addListener(activity.hideAnimatorListener);
                } else {
                    this.clock.updateControls(9);
                    this.clock.showAnimator.start();
                }
            } else if (n == n4) {
                // Entering state 1 any other way sets animationState to 2, which lets onScrolled
                // start hiding.
                activity.animationState = 2;
            }
        }
        // Stored last, because the branches above compare against the previous value.
        this.clock.pagerScrollState = n;
    }

    @Override
    public final void onScrolled(int n, float f, int n2) {
        DeskClock activity = this.clock;
        if (activity.animationState != 2) {
            return;
        }
        // A zero pixel offset starts nothing; only real movement while animationState is 2 starts
        // the hide.
        if (n2 == 0) {
            return;
        }
        activity.animationState = 3;
        activity.hideAnimator.start();
    }

    @Override
    public final void onPageChanged(int n) {
        TabType type = this.clock.fragmentAdapter.getFragment(n).type;
        // The page position maps to its fragment's tab type, which becomes the selected tab.
        ClockRegistry.INSTANCE.selectTab(type, "Swipe");
    }
}
