package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * The shared window-insets listener of the clock tab's content and the city list's root: the view
 * keeps clear of the side system bars (a navigation bar on the left or right in landscape) by
 * taking their insets as its start and end padding. The insets are passed on unconsumed.
 */
public final class InsetsListeners implements View.OnApplyWindowInsetsListener {
    public static final InsetsListeners INSTANCE = new InsetsListeners();

    private InsetsListeners() {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), view.getPaddingTop(),
                insets.getSystemWindowInsetRight(), view.getPaddingBottom());
        return insets;
    }
}
