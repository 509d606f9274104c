/*
 * Ends the repeat-days screen on a completed swipe by calling only finish(); nothing here sends
 * the alarm service any change.
 */
package unnamed;

import androidx.wear.widget.SwipeDismissFrameLayout;

import com.google.android.wearable.deskclock.alarm.ChooseRepeatingDaysActivity;

/** Swiping the repeat-days screen away leaves it without saving. */
public final class RepeatingDaysDismissListener extends SwipeDismissFrameLayout.Callback {
    private final ChooseRepeatingDaysActivity activity;

    public RepeatingDaysDismissListener(ChooseRepeatingDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(SwipeDismissFrameLayout layout) {
        // Called once the swipe has dismissed the layout, not while it is still being dragged.
        activity.finish();
    }
}
