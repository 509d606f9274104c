package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The detail sheet's date row while no date range is on: its click is announced with the row's
 * own action text (the "set a date" line the row shows).
 */
public final class DateRowAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final AlarmDetailDialogFragment fragment;

    public DateRowAccessibilityDelegate(AlarmDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK, fragment.getString(2132018180)));
    }
}
