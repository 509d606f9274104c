/*
 * Sets a view's bottom padding to the system-window bottom inset, keeps its left, top and right
 * padding, and returns the insets as received. Because it overwrites rather than adds, repeated
 * passes never accumulate: padding 16/8/16/0 with a 48 inset becomes 16/8/16/48 each time.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class BottomInsetPaddingListener implements View.OnApplyWindowInsetsListener
{
    @Override
    public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
        final View.OnApplyWindowInsetsListener listener = InsetListeners.BOTTOM_INSET_LISTENER;
        final int paddingLeft = view.getPaddingLeft();
        final int paddingRight = view.getPaddingRight();
        final int paddingTop = view.getPaddingTop();
        final int systemWindowInsetBottom = windowInsets.getSystemWindowInsetBottom();
        view.setPadding(paddingLeft, paddingTop, paddingRight, systemWindowInsetBottom);
        return windowInsets;
    }
}
