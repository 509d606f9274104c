/*
 * Supplies accessibility labels for one digit key: when a node is initialized, the standard click
 * action is labelled as entering this digit and the long-click action as clearing, using strings
 * from the layout's context. A character that is not a decimal digit makes initialization throw.
 */
package unnamed;

import com.android.deskclock.R;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DigitAccessibilityDelegate extends View.AccessibilityDelegate {
    final ConstraintLayout layout;
    final char c;

    public DigitAccessibilityDelegate(ConstraintLayout constraintLayout, char c) {
        super();
        this.layout = constraintLayout;
        this.c = c;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        Intrinsics.checkNotNullParameter(view, "host");
        Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // Character.digit with radix 10 returns -1 for non-digits, so '7' gives 7 and 'a' gives
        // -1, which skips to the exception below.
        int digit = Character.digit((int) this.c, 10);
        if (digit >= 0) {
            String string = this.layout.getContext().getString(R.string.timer_digit_enter_description, Integer.valueOf(digit));
            ConstraintLayout constraintLayout = this.layout;
            // The ids of the standard click and long-click actions are reused, so these existing
            // gestures get custom descriptions; the click label is formatted with the digit value,
            // such as 7.
            accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(), string));
            accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK.getId(), constraintLayout.getContext().getString(R.string.timer_digit_clear_description)));
            return;
        }
        throw new IllegalArgumentException("Char " + this.c + " is not a decimal digit");
    }
}
