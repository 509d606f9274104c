package unnamed;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPickerColumn;

/**
 * The picker's calls into its parts. Case 0 (a picker): a tap on a column brings that column to the
 * centre. Case 2 (a column): a crown turn moves the column's values by that many steps.
 */
public final class PickerCallback {
    private final WearPicker picker;
    private final WearPickerColumn column;
    private final int kind;

    public PickerCallback(WearPicker picker, int kind) {
        this.picker = picker;
        this.column = null;
        this.kind = kind;
    }

    public PickerCallback(WearPickerColumn column, int kind) {
        this.picker = null;
        this.column = column;
        this.kind = kind;
    }

    /** Case 0: the column at the position was tapped. */
    public void onColumnClicked(int position) {
        if (picker != null && position != picker.getSelectedIndex()) picker.scrollToPosition(position);
    }

    /** Case 2: the crown moved the column by the steps (positive: to later values). */
    public void onStep(int steps) {
        if (column == null) return;
        int centered = column.recyclerView.getCenteredPosition();
        if (centered < 0) return;
        int count = column.recyclerView.adapter == null ? 0 : column.recyclerView.adapter.getItemCount();
        column.recyclerView.scrollToCenteredPosition(Math.max(0, Math.min(count - 1, centered + steps)));
    }
}
