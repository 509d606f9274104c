package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The insets listener of the alarm detail sheet's own view: the sheet's content keeps clear of
 * the navigation bar by taking its bottom inset as bottom padding (left, top and right padding
 * stay). The padding is replaced, not added to, so repeated passes never stack. The insets are
 * passed on unconsumed.
 */
public final class SheetNavigationBarInsetListener implements OnApplyWindowInsetsListener {

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                navigationBars.bottom);
        return insets;
    }
}
