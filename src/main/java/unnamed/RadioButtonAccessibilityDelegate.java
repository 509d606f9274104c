/*
 * Accessibility delegate that reports its host view as a checkable, non-long-clickable radio
 * button, checked exactly when the fragment's current gesture equals this delegate's touch type.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

public final class RadioButtonAccessibilityDelegate extends air {
    final AlarmFragment fragment;
    final AlarmTouchType touchType;

    public RadioButtonAccessibilityDelegate(AlarmFragment alarmFragment, AlarmTouchType alarmTouchType) {
        super();
        this.fragment = alarmFragment;
        this.touchType = alarmTouchType;
    }

    @Override
    public final void c(View view, ame accessibilityNodeInfo) {
        int i;
        Intrinsics.checkNotNullParameter(view, "host");
        super.c(view, accessibilityNodeInfo);
        accessibilityNodeInfo.L(amd.b);
        AccessibilityNodeInfo accessibilityNodeInfo2 = accessibilityNodeInfo.a;
        accessibilityNodeInfo2.setLongClickable(false);
        accessibilityNodeInfo.o(true);
        // Equality is by reference or enum identity, so only the delegate whose touchType matches
        // reports checked.
        if (this.fragment.gesture == this.touchType) {
            i = 1;
        } else {
            i = 0;
        }
        // API 36 and later take the int checked state directly, while older versions take a
        // boolean; i is only ever 0 or 1.
        if (Build.VERSION.SDK_INT >= 36) {
            accessibilityNodeInfo2.setChecked(i);
        } else {
            if (i != 1) {
                i = 0;
            }
            // Older platforms also read the checked state from the compat extras.
            accessibilityNodeInfo2.setChecked(i != 0);
            accessibilityNodeInfo2.getExtras().putInt("androidx.view.accessibility.AccessibilityNodeInfoCompat.CHECKED_KEY", i);
        }
        accessibilityNodeInfo.q(RadioButton.class.getName());
    }
}
