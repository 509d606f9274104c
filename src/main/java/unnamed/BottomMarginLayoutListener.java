/*
 * Keeps a view's bottom margin equal to the bottom navigation's current height on every global
 * layout pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.android.deskclock.DeskClock;

public final class BottomMarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final DeskClock clock;
    private final View view;

    public BottomMarginLayoutListener(DeskClock clock, View view) {
        this.clock = clock;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        DeskClock activity = this.clock;
        View view = this.view;
        ContentLayoutParams layoutParams = (ContentLayoutParams) view.getLayoutParams();
        int bottomMargin = activity.bottomNavigation.getHeight();
        // Layout params are reapplied only on a change, because setLayoutParams requests another
        // layout and that would call this listener again. Example: height 56 against margin 0 sets
        // 56 once, and the next pass sees 56 and stops.
        if (layoutParams.bottomMargin != bottomMargin) {
            layoutParams.bottomMargin = bottomMargin;
            view.setLayoutParams(layoutParams);
        }
    }
}
