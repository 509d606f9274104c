package unnamed;

import android.app.Activity;

import androidx.wear.widget.SwipeDismissFrameLayout;

/** A swipe closes the timer length screen without starting a timer. */
public final class DismissListener extends SwipeDismissFrameLayout.Callback {
    private final Activity activity;

    public DismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(SwipeDismissFrameLayout layout) {
        activity.finish();
    }
}
