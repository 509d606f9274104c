/*
 * Applies system window insets to a target view while keeping the view's top and bottom padding at
 * zero.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    private final View target;

    public WindowInsetsPaddingListener(View target) {
        this.target = target;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        View target = this.target;
        if (!windowInsets.isConsumed()) {
            // Horizontal insets become padding; only the vertical ones are passed on.
            target.setPadding(windowInsets.getSystemWindowInsetLeft(), 0, windowInsets.getSystemWindowInsetRight(), 0);
            // Example: insets of 24, 48, 16 and 96 give padding of 24, 0, 16, 0 and return insets
            // of 0, 48, 0, 96. Insets that are already consumed are returned unchanged.
            windowInsets = windowInsets.replaceSystemWindowInsets(0, windowInsets.getSystemWindowInsetTop(), 0, windowInsets.getSystemWindowInsetBottom());
        }
        return windowInsets;
    }
}
