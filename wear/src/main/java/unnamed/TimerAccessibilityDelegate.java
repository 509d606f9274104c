/*
 * Hooks the hand-wash activity into accessibility so that spoken feedback follows the live
 * countdown.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.wearable.deskclock.handwash.HandWashTimerActivity;

/** Before the hand-wash screen is read out, its description says the seconds left. */
public final class TimerAccessibilityDelegate extends View.AccessibilityDelegate {
    private final HandWashTimerActivity activity;

    public TimerAccessibilityDelegate(HandWashTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // The description is refreshed before super, because super fills the event from the view
        // and so picks up the current seconds.
        activity.updateContentDescription();
        super.onInitializeAccessibilityEvent(host, event);
    }
}
