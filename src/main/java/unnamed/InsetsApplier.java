/*
 * Applies window insets to a target chosen at construction, with kind selecting the behaviour.
 * Kinds 0 and 3 replace only the top padding of a View. Kind 2 and any unlisted value set the
 * View's margins, and kind 1 pads a DeskClock's app bar and content view. The same insets object
 * is returned in every case, so nothing here consumes them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.android.deskclock.DeskClock;

public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
    // Selects how the insets are applied to the target.
    private final int kind;
    /**
     * Cast to View or DeskClock depending on kind, so the kind and target type passed in must
     * agree or the cast throws ClassCastException.
     */
    public final Object target;

    public InsetsApplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    Object target = this.target;
                    if (kind != 3) {
                        View targetView = (View) target;
                        // Left and top come from system window insets, and right and bottom from
                        // stable insets; a view without layout params is left untouched.
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                        if (marginLayoutParams != null) {
                            marginLayoutParams.setMargins(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
                            targetView.setLayoutParams(marginLayoutParams);
                        }
                    } else {
                        View targetView = (View) target;
                        targetView.setPaddingRelative(targetView.getPaddingStart(), windowInsets.getSystemWindowInsetTop(), targetView.getPaddingEnd(), targetView.getPaddingBottom());
                    }
                } else {
                    View targetView = (View) this.target;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        marginLayoutParams.setMargins(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
                        targetView.setLayoutParams(marginLayoutParams);
                    }
                }
            } else if (!windowInsets.isConsumed()) {
                DeskClock deskClock = (DeskClock) this.target;
                int systemWindowInsetLeft = windowInsets.getSystemWindowInsetLeft();
                int systemWindowInsetRight = windowInsets.getSystemWindowInsetRight();
                int visibility = 0;
                // Visibility 0 is View.VISIBLE. Only a visible app bar gets side padding, and it
                // takes the top inset as a top margin unless it fits system windows itself.
                if (deskClock.appBarLayout.getVisibility() == 0) {
                    deskClock.appBarLayout.setPadding(systemWindowInsetLeft, 0, systemWindowInsetRight, 0);
                    if (!deskClock.appBarLayout.getFitsSystemWindows()) {
                        ((ViewGroup.MarginLayoutParams) deskClock.appBarLayout.getLayoutParams()).topMargin = windowInsets.getSystemWindowInsetTop();
                    }
                }
                // Visibility 8 is View.GONE: with the bar gone, the content view takes the top
                // inset itself; otherwise its top padding is 0.
                int paddingTop = deskClock.appBarLayout.getVisibility() == 8 ? windowInsets.getSystemWindowInsetTop() : 0;
                // Bottom padding is the system bottom inset only when getScrollPosition returns 2,
                // and otherwise stays 0. Example: insets left 0, top 63, right 0 and bottom 126,
                // with a gone bar and position 2, give content padding 0, 63, 0, 126.
                if (ClockRegistry.INSTANCE.getScrollPosition() == 2) {
                    visibility = windowInsets.getSystemWindowInsetBottom();
                }
                deskClock.contentView.setPadding(systemWindowInsetLeft, paddingTop, systemWindowInsetRight, visibility);
            }
        } else {
            View targetView = (View) this.target;
            // Start, end and bottom padding are kept, and only top follows the system window
            // inset, so repeated passes replace the value rather than add to it.
            targetView.setPaddingRelative(targetView.getPaddingStart(), windowInsets.getSystemWindowInsetTop(), targetView.getPaddingEnd(), targetView.getPaddingBottom());
        }
        return windowInsets;
    }
}
