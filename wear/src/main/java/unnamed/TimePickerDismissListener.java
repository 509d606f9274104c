package unnamed;

import android.app.Activity;

import androidx.wear.widget.SwipeDismissFrameLayout;

/** A swipe closes the alarm time screen without a time. */
public final class TimePickerDismissListener extends SwipeDismissFrameLayout.Callback {
    private final Activity activity;

    public TimePickerDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(SwipeDismissFrameLayout layout) {
        activity.finish();
    }
}
