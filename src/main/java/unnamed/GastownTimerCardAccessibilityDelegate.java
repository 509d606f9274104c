package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.android.deskclock.timer.gastown.ui.GastownTimerCard;

import java.util.Objects;

public final class GastownTimerCardAccessibilityDelegate extends AccessibilityDelegateCompat {
    public GastownTimerCardAccessibilityDelegate(GastownTimerCard card) {
        super();
        Objects.requireNonNull(card);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(
            View view, AccessibilityNodeInfoCompat info) {
        // The base class fills the node info first; the card is then marked a heading.
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setHeading(true);
    }
}
