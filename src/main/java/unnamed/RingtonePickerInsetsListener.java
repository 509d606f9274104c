/*
 * Applies system window insets to the ringtone picker. The top inset is stored on the activity for
 * its layout pass, the side insets become horizontal padding on the content, and the top and
 * bottom insets are passed on.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class RingtonePickerInsetsListener implements View.OnApplyWindowInsetsListener {
    public final RingtonePickerActivity activity;

    public RingtonePickerInsetsListener(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View content, WindowInsets windowInsets) {
        final RingtonePickerActivity activity = this.activity;
        // The view's own inset handling runs first, before its padding is changed.
        content.onApplyWindowInsets(windowInsets);
        final int left = windowInsets.getSystemWindowInsetLeft();
        final int top = windowInsets.getSystemWindowInsetTop();
        final int right = windowInsets.getSystemWindowInsetRight();
        final int bottom = windowInsets.getSystemWindowInsetBottom();
        // topInset has to be set before updateLayout so the layout sees the new value.
        activity.topInset = top;
        activity.updateLayout();
        // Top and bottom padding stay as they are. With insets 10, 50, 10, 30 the content gets 10
        // on each side, and 0, 50, 0, 30 is returned.
        content.setPadding(left, content.getPaddingTop(), right, content.getPaddingBottom());
        // The horizontal insets are applied as padding above.
        return windowInsets.replaceSystemWindowInsets(0, top, 0, bottom);
    }
}
