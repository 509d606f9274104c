package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

/** The countdown's time reads as one label (its content description, set by the presenter). */
public final class CountdownAccessibilityDelegate extends View.AccessibilityDelegate {
    private final TimerCountdownActivity activity;

    public CountdownAccessibilityDelegate(TimerCountdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setHeading(true);
    }
}
