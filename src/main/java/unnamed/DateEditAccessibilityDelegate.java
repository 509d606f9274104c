package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The detail sheet's date edit button (shown while a date range is on) is announced as a button.
 */
public final class DateEditAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final AlarmDetailDialogFragment fragment;

    public DateEditAccessibilityDelegate(AlarmDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(Button.class.getName());
    }
}
