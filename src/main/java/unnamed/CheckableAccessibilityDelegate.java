/*
 * Makes accessibility services treat a view as checkable, with the checked state read from the
 * given CheckBox each time node info is built, so the reported state follows the box.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CheckableAccessibilityDelegate extends AccessibilityDelegateCompat {

    private final CheckBox checkBox;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setCheckable(true);
        info.setChecked(this.checkBox.isChecked());
    }

    public CheckableAccessibilityDelegate(CheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
