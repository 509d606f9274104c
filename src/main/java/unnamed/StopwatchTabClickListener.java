/*
 * Forwards left-button clicks to the selected fragment's onButtonsReady. Clicks are ignored while
 * that button is not visible or while animationState is 3, which SlideStartListener sets.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.DeskClock;

public final class StopwatchTabClickListener implements View.OnClickListener {
    private final DeskClock clock;

    public StopwatchTabClickListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onClick(View view) {
        DeskClock clock = this.clock;
        if (clock.leftButton.getVisibility() == View.VISIBLE && clock.animationState != 3) {
            clock.getSelectedFragment().onButtonsReady(clock.leftButton);
        }
    }
}
