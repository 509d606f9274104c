/*
 * Marks the picker header as a heading for accessibility and gives it, as its state, the content
 * description of the picker's selected item.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

/** The picker's header is read out as a heading, with the column being set. */
public final class HeaderAccessibilityDelegate extends View.AccessibilityDelegate {
    private final WearPicker picker;

    public HeaderAccessibilityDelegate(WearPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setHeading(true);
        PickerItem item = picker.getItem(picker.getSelectedIndex());
        // Nothing is set when there is no item at the selected index or it lacks a description.
        if (item != null && item.contentDescription != null) info.setStateDescription(item.contentDescription);
    }
}
