/*
 * Forwards right-button clicks to the selected fragment's onAddClick. The click is dropped when
 * the button is not visible or when animationState is 3.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.DeskClock;

public final class TabBarClickListener implements View.OnClickListener {
    private final DeskClock clock;

    public TabBarClickListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onClick(View view) {
        DeskClock clock = this.clock;
        if (clock.rightButton.getVisibility() != View.VISIBLE || clock.animationState == 3) {
        } else {
            clock.getSelectedFragment().onAddClick();
        }
    }
}
