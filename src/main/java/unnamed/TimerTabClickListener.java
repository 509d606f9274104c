/*
 * Handles fab clicks by asking the selected fragment to open its add-city action, but only while
 * the fab is visible and animationState is not 3.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.DeskClock;

public final class TimerTabClickListener implements View.OnClickListener {
    private final DeskClock clock;

    public TimerTabClickListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onClick(View view) {
        DeskClock clock = this.clock;
        if (clock.fab.getVisibility() == View.VISIBLE && clock.animationState != 3) {
            clock.getSelectedFragment().onAddCityClick(clock.fab);
        }
    }
}
