package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Toggles clickability of the target view on two accessibility event types. Every other event type
 * leaves clickability as it was.
 */
final class AccessibilityClickableDelegate extends AccessibilityDelegateBase {

    final View targetView;

    public AccessibilityClickableDelegate(AlarmItemViewHolder holder, View view) {
        this.targetView = view;
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void onAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onAccessibilityEvent(view, accessibilityEvent);
        if (accessibilityEvent.getEventType() == 65536) {
            this.targetView.setClickable(true);
        } else if (accessibilityEvent.getEventType() == 32768) {
            this.targetView.setClickable(false);
        }
    }
}
