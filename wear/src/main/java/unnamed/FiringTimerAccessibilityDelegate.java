/*
 * Brings a firing timer row's content description up to date just before an accessibility event is
 * built, so the spoken time is the current one.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.wearable.deskclock.firing.SingleFiringTimerRoundViewV2;

/** Speaks a firing timer row with its time brought up to date. */
public final class FiringTimerAccessibilityDelegate extends View.AccessibilityDelegate {
    private final SingleFiringTimerRoundViewV2 view;

    public FiringTimerAccessibilityDelegate(SingleFiringTimerRoundViewV2 view) {
        this.view = view;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // A row not yet bound has no timer and keeps its old description.
        if (view.timer != null) {
            view.updateContentDescription();
        }
        super.onInitializeAccessibilityEvent(host, event);
    }
}
