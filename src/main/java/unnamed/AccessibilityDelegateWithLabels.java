/*
 * Overrides the accessibility node that a view reports, so assistive services see a fixed
 * description and a labelled click action whatever the view's own state is.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityDelegateWithLabels extends View.AccessibilityDelegate
{
    final String actionLabel;
    final String contentDescription;
    
    public AccessibilityDelegateWithLabels(final String contentDescription, final String actionLabel) {
        this.contentDescription = contentDescription;
        this.actionLabel = actionLabel;
    }
    
    @Override
    public final void onInitializeAccessibilityNodeInfo(final View view, final AccessibilityNodeInfo accessibilityNodeInfo) {
        // The super call fills in the default node fields first, so the settings that follow
        // replace those defaults instead of being replaced by them.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        accessibilityNodeInfo.setContentDescription(contentDescription);
        accessibilityNodeInfo.setEnabled(true);
        accessibilityNodeInfo.setEditable(false);
        accessibilityNodeInfo.setClickable(true);
        // Action id 16 is the standard click action; the label only changes the name announced for
        // that action.
        accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, actionLabel));
    }
}
