/*
 * Applies window insets to the picker. The top inset is stored on the activity and the toolbar is
 * updated from it. The left and right insets become horizontal padding, while the view's top and
 * bottom padding stay as they were.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class RingtoneInsetsListener implements View.OnApplyWindowInsetsListener {
    private final RingtonePickerActivity activity;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        RingtonePickerActivity activity = this.activity;
        // The view's own inset handling runs first, and the padding set below then overrides its
        // left and right padding.
        view.onApplyWindowInsets(insets);
        int insetLeft, insetTop, insetRight, insetBottom;
        insetLeft = insets.getSystemWindowInsetLeft();
        insetTop = insets.getSystemWindowInsetTop();
        insetRight = insets.getSystemWindowInsetRight();
        insetBottom = insets.getSystemWindowInsetBottom();
        activity.insetTop = insetTop;
        activity.updateToolbar();
        view.setPadding(insetLeft, view.getPaddingTop(), insetRight, view.getPaddingBottom());
        return insets.replaceSystemWindowInsets(0, insetTop, 0, insetBottom);
    }

    public RingtoneInsetsListener(RingtonePickerActivity activity) {
        this.activity = activity;
    }
}
