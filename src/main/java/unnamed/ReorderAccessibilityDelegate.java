/*
 * Gives a reorderable city row accessibility actions to move it up, down, to the top or to the
 * bottom. Both methods first count the fixed rows above the cities (clock, header, placeholder,
 * and one more when the home zone differs) and drop a trailing footer from the item count, so
 * adapter positions can be turned into list indexes. Running an action rotates the affected
 * stretch of the data model's list and writes the whole list back.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.common.primitives.Booleans;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ReorderAccessibilityDelegate extends AccessibilityDelegateCompat {
    final boolean hasClockRow;
    final boolean hasHeaderRow;
    final boolean hasPlaceholderRow;
    final boolean hasFooterRow;
    final AlarmAdapter<?> adapter;
    final WorldClockViewHolder holder;

    public ReorderAccessibilityDelegate(WorldClockViewHolder worldClockViewHolder, boolean z, boolean z2, boolean z3, boolean z4, AlarmAdapter<?> adapter) {
        this.hasClockRow = z;
        this.hasHeaderRow = z2;
        this.hasPlaceholderRow = z3;
        this.hasFooterRow = z4;
        this.adapter = adapter;
        Objects.requireNonNull(worldClockViewHolder);
        this.holder = worldClockViewHolder;
    }

    /**
     * Moves the element at earlierIndex to laterIndex and shifts the ones between by one. Example:
     * moving 3 to 1 in a,b,c,d takes b,c,d, rotates it by -2 to d,b,c, and gives a,d,b,c. An index
     * outside the list throws.
     */
    private static final void moveRange(int earlierIndex, int laterIndex) {
        DataModel dataModel = DataModel.INSTANCE;
        // Works on a copy, so the sublist rotation changes nothing in the model until
        // setTimerItems stores the result.
        ArrayList arrayList = new ArrayList(dataModel.getAlarmList());
        List subList = arrayList.subList(Math.min(earlierIndex, laterIndex), Math.max(earlierIndex, laterIndex) + 1);
        Collections.rotate(subList, laterIndex - earlierIndex);
        dataModel.setTimerItems(arrayList);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // l counts the leading rows before the first city; a becomes the position just past the
        // last city.
        int l = Booleans.countTrue(this.hasClockRow, this.hasHeaderRow, this.hasPlaceholderRow, this.holder.settings.isHomeTimeZoneDifferent());
        boolean z = this.hasFooterRow;
        AlarmAdapter<?> adapter = this.adapter;
        int a = adapter.getItemCount();
        if (z) {
            a--;
        }
        int d = this.holder.getBindingAdapterPosition();
        // Up and to-top are offered only when another city sits above. Example: with clock and
        // header rows, l is 2, so the first city at position 2 gets neither action.
        if (d > l) {
            accessibilityNodeInfo.addAction(this.holder.moveUpAction);
            accessibilityNodeInfo.addAction(this.holder.moveToTopAction);
        }
        // Down and to-bottom need another city below: with 6 items and a footer, a is 5, so
        // position 4 gets neither.
        if (d + 1 < a) {
            accessibilityNodeInfo.addAction(this.holder.moveDownAction);
            accessibilityNodeInfo.addAction(this.holder.moveToBottomAction);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        int l = Booleans.countTrue(this.hasClockRow, this.holder.settings.isHomeTimeZoneDifferent(), this.hasHeaderRow, this.hasPlaceholderRow);
        boolean z = this.hasFooterRow;
        AlarmAdapter<?> adapter = this.adapter;
        int a = adapter.getItemCount();
        if (z) {
            a--;
        }
        // Subtracting the leading rows turns the adapter position into an index in the data model
        // list.
        int d = this.holder.getBindingAdapterPosition() - l;
        if (action == 2131428106) {
            moveRange(d, d - 1);
            return true;
        } else if (action == 2131428103) {
            moveRange(d, d + 1);
            return true;
        } else if (action == 2131428105) {
            moveRange(d, 0);
            return true;
        } else if (action != 2131428104) {
            // Any action other than the four move ids falls back to the default handling.
            return super.performAccessibilityAction(view, action, bundle);
        } else {
            // The last city's index is the city count minus one: a of 5 and l of 2 give index 2.
            moveRange(d, (a - l) - 1);
            return true;
        }
    }

}
