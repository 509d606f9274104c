package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Accessibility of the tab pager, which takes no touch or key input: its pages change only
 * through the tab bar, so accessibility services are not offered page scrolling either.
 */
public final class DeskClockViewPagerDelegate extends AccessibilityDelegateCompat {
    private final ViewPager pager;

    public DeskClockViewPagerDelegate(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(false);
        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD
                || action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
            return false;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
