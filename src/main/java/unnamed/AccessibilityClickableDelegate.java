/*
 * Makes a target view stop being clickable while an accessibility service focuses a view that uses
 * this delegate, and clickable again once that focus clears.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;

final class AccessibilityClickableDelegate extends AccessibilityDelegateCompat {

    final View targetView;

    public AccessibilityClickableDelegate(AlarmItemViewHolder holder, View view) {
        this.targetView = view;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Other event types leave the target's clickable state unchanged.
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
            this.targetView.setClickable(true);
        } else if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            this.targetView.setClickable(false);
        }
    }
}
