/*
 * Accessibility delegate for a city row that fills the node as usual and then names the row's
 * long-press action (a long press picks the row up to move or remove it).
 */
package unnamed;

import com.android.deskclock.R;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

final class ClockAccessibilityDelegate extends AccessibilityDelegateCompat {
    final CityClockViewHolder holder;

    public ClockAccessibilityDelegate(CityClockViewHolder cityClockViewHolder) {
        this.holder = cityClockViewHolder;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat mfVar) {
        super.onInitializeAccessibilityNodeInfo(view, mfVar);
        String string = this.holder.itemView.getContext().getString(R.string.city_drag_action);
        mfVar.addAction(new AccessibilityActionCompat(AccessibilityActionCompat.ACTION_LONG_CLICK.getId(), string));
    }
}
