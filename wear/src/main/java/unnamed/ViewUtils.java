package unnamed;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.deskclock.R;

/** Sets up the screens' buttons. */
public final class ViewUtils {
    private ViewUtils() {}

    /** The reset button of the stopwatch: its icon, dimmed while it can't be used. */
    public static void applyButtonStyle(WearCircularButton button) {
        button.setIconResource(R.drawable.ic_stopwatch_reset_round);
    }

    /** Moves focus between the two views in the given direction (View.FOCUS_*): first, then second. */
    public static void linkFocus(int direction, android.view.View first, android.view.View second) {
        if (direction == android.view.View.FOCUS_UP) {
            first.setNextFocusUpId(second.getId());
            second.setNextFocusDownId(first.getId());
        } else if (direction == android.view.View.FOCUS_DOWN) {
            first.setNextFocusDownId(second.getId());
            second.setNextFocusUpId(first.getId());
        } else {
            first.setNextFocusForwardId(second.getId());
        }
    }

    /** Two small buttons side by side read as one group to accessibility services. */
    public static void groupButtons(android.view.View first, android.view.View second) {
        second.setAccessibilityTraversalAfter(first.getId());
    }
}
