package unnamed;

import android.view.View;

public final class EmptyDescriptionDelegate extends AccessibilityDelegateBase {

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo2 info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // The empty description replaces whatever the base class set.
        info.setContentDescription("");
    }
}
