/*
 * Reports a wrapped CheckableImageButton's state to accessibility services. After the base
 * delegate fills in an event or node info, it copies the button's field a as the checked state and
 * field b as the checkable flag. The button is fixed at construction and must be non-null.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

import java.util.Objects;

public final class CheckableButtonAccessibilityHelper extends AccessibilityDelegateBase {
    final CheckableImageButton button;

    public CheckableButtonAccessibilityHelper(CheckableImageButton checkableImageButton) {
        Objects.requireNonNull(checkableImageButton);
        this.button = checkableImageButton;
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // The base call runs first, so the checked flag set below is applied on top of its result.
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setChecked(this.button.a);
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo2 accessibilityNodeInfo2) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo2);
        CheckableImageButton checkableImageButton = this.button;
        accessibilityNodeInfo2.setCheckable(checkableImageButton.b);
        accessibilityNodeInfo2.setChecked(checkableImageButton.a);
    }
}
