package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

/**
 * The picker's next/confirm button is read out as what it does: the next column (mode 2) or done
 * (mode 1).
 */
public final class ValueAccessibilityDelegate extends View.AccessibilityDelegate {
    private final WearPicker picker;

    public ValueAccessibilityDelegate(WearPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setContentDescription(picker.arrowMode == 2 ? picker.moreDescription : picker.selectDescription);
    }
}
