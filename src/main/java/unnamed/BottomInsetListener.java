/*
 * Window-insets listener that sets a view's bottom padding to the bottom inset of inset type 2
 * plus a fixed extra amount, and leaves the other three paddings as they are.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BottomInsetListener implements OnApplyWindowInsetsListener {
    public final int bottomPadding;

    public BottomInsetListener(int extraBottomPadding) {
        this.bottomPadding = extraBottomPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int bottomInset = windowInsets.getInsets(2).bottom;
        // The padding is overwritten, not added to, so repeated inset dispatches don't stack: an
        // inset of 48 plus an extra of 16 gives 64 every time.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInset + this.bottomPadding);
        return windowInsets;
    }
}
