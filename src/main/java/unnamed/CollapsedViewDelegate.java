package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility of a collapsed alarm row's summary view: the summary stands for the whole row, so
 * it is announced as clickable and a click on it clicks the row (which expands the alarm).
 */
final class CollapsedViewDelegate extends View.AccessibilityDelegate {
    final AlarmItemViewHolder holder;

    public CollapsedViewDelegate(AlarmItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClickable(true);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            return holder.itemView.performClick();
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
