package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Posted by DelayedAttachListener half a second after the alarm grid's notice row is attached:
 * the row takes the accessibility focus, so that a screen reader reads the notice that just
 * appeared at the head of the grid. A row that has left the window by then is left alone.
 */
final class BannerFocusTask implements Runnable {
    private final View view;

    BannerFocusTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.isAttachedToWindow()) {
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }
}
