/*
 * Computes per-item offsets for the alarm grid, reading the layout manager's adapter, context and
 * span count on each call. getItemOffsets finds the AlarmGridEntry at a position through the
 * adapter's stable id and sorts it into one of these cases: a banner entry with a setting, a
 * wake-up header, the wake-up alarm, the other-alarms header, or an ordinary grid cell. Cells are
 * numbered from a start index just past the other-alarms header. A cell's column, its row and
 * whether it sits in the last row decide its top, end and bottom spacing, all sized from dimension
 * resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.android.deskclock.alarms.gastown.ui.adapter.AlarmGridLayoutManager;

import java.util.Iterator;
import java.util.List;

public final class AlarmGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the adapter, context and span count. None of them is cached here, so a changed span
     * count or item list takes effect on the next offset pass.
     */
    final AlarmGridLayoutManager layoutManager;

    public AlarmGridDecoration(AlarmGridLayoutManager alarmGridLayoutManager) {
        this.layoutManager = alarmGridLayoutManager;
    }

    /**
     * Maps an adapter position to its entry by fetching the stable id and scanning the adapter's
     * items for the first one with that id. Returns null when the item list is null or no id
     * matches. Each call is a linear scan, so the loops below that call it once per position are
     * quadratic in the item count.
     */
    private final AlarmGridEntry getAlarmItem(int i) {
        AlarmAdapter adapter = this.layoutManager.alarmItemAdapter;
        long itemId = adapter.getItemId(i);
        List items = adapter.items;
        ListItem found = null;
        if (items != null) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                ListItem item = (ListItem) it.next();
                if (item.id == itemId) {
                    found = item;
                    break;
                }
            }
        }
        return (AlarmGridEntry) found;
    }

    /**
     * Returns the position of the first entry typed OTHER, or null when the adapter is empty or
     * holds no such entry; positions that resolve to null are skipped.
     */
    private final Integer findOtherItemIndex() {
        AlarmAdapter alarmAdapter = this.layoutManager.alarmItemAdapter;
        if (alarmAdapter.getItemCount() != 0) {
            int itemCount = alarmAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                AlarmGridEntry alarmItem = getAlarmItem(i);
                if (alarmItem != null && alarmItem.type == AlarmWakeAction.OTHER) {
                    return Integer.valueOf(i);
                }
            }
        }
        return null;
    }

    /**
     * Puts the gap between columns on the item's end edge, so the gap faces the next column in
     * either text direction.
     */
    private final void applyEndSpacing(Rect rect) {
        AlarmGridLayoutManager alarmGridLayoutManager = this.layoutManager;
        Context context = alarmGridLayoutManager.context;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165272);
        // Layout direction 1 is right-to-left, where the end edge is the left one.
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            rect.left = dimensionPixelSize;
        } else {
            rect.right = dimensionPixelSize;
        }
    }

    private final boolean hasExpandableItem() {
        AlarmAdapter alarmAdapter = this.layoutManager.alarmItemAdapter;
        Integer num = null;
        if (alarmAdapter.getItemCount() != 0) {
            int itemCount = alarmAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                if (isExpandable(i)) {
                    num = Integer.valueOf(i);
                    break;
                }
            }
        }
        if (num != null) {
            return true;
        }
        return false;
    }

    private final boolean isExpandable(int i) {
        AlarmGridEntry alarmItem = getAlarmItem(i);
        if (alarmItem != null) {
            return alarmItem.hasSetting();
        }
        return false;
    }

    private final boolean isWakeUpItem(int i) {
        AlarmGridEntry alarmItem = getAlarmItem(i);
        if (alarmItem == null || alarmItem.type != AlarmWakeAction.WAKE_UP) {
            return false;
        }
        return true;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Rect rect2 = rect;
        View view2 = view;
        RecyclerView recyclerView2 = recyclerView;
        // A view that is not bound to an adapter position reports a negative position and gets no
        // offsets.
        int childAdapterPosition = recyclerView2.getChildAdapterPosition(view2);
        if (childAdapterPosition < 0) {
            return;
        }
        if (isExpandable(childAdapterPosition)) {
            if (isExpandable(childAdapterPosition)) {
                // A banner entry gets a bottom gap only when another item follows it and that item
                // is not the wake-up header; a banner in the last position or directly above the
                // wake-up header gets none.
                int i = childAdapterPosition + 1;
                AlarmGridLayoutManager alarmGridLayoutManager = this.layoutManager;
                if (i < alarmGridLayoutManager.alarmItemAdapter.getItemCount() && !isWakeUpItem(i)) {
                    Context context = alarmGridLayoutManager.context;
                    rect2.bottom = context.getResources().getDimensionPixelSize(2131165274);
                    return;
                }
                return;
            }
            return;
        } else if (isWakeUpItem(childAdapterPosition)) {
            return;
        } else {
            AlarmGridEntry alarmItem = getAlarmItem(childAdapterPosition);
            if (alarmItem != null) {
                Object payload = alarmItem.item;
                // The wake-up alarm, alone in its section, gets only the end spacing, in multi-column layouts.
                if (payload != null && ((Alarm2) payload).wakeup) {
                    if (this.layoutManager.spanCount > 1) {
                        applyEndSpacing(rect2);
                        return;
                    }
                    return;
                }
            }
            Integer findOtherItemIndex = findOtherItemIndex();
            if (findOtherItemIndex != null && findOtherItemIndex.intValue() == childAdapterPosition) {
                return;
            }
            // Index of the first item laid out in the grid.
            int intValue = findOtherItemIndex != null ? findOtherItemIndex.intValue() + 1 : hasExpandableItem() ? 1 : 0;
            // Items before the grid start get no offsets. Example with two columns, a banner at 0
            // and the OTHER header at 1: the start is 2, so positions 2, 3 and 4 are cells 0, 1
            // and 2.
            if (childAdapterPosition >= intValue) {
                AlarmGridLayoutManager alarmGridLayoutManager2 = this.layoutManager;
                int i2 = childAdapterPosition - intValue;
                // Rows after the first get a top gap. When there is no OTHER header but a banner
                // exists, the first row gets it too.
                if (i2 >= alarmGridLayoutManager2.spanCount || (findOtherItemIndex() == null && hasExpandableItem())) {
                    rect2.top = alarmGridLayoutManager2.context.getResources().getDimensionPixelSize(2131165273);
                }
                // Every column except the last gets end spacing. In the example, cells 0 and 2 get
                // it and cell 1 does not.
                if (childAdapterPosition >= intValue && (i2 + 1) % alarmGridLayoutManager2.spanCount != 0) {
                    applyEndSpacing(rect2);
                }
                if (childAdapterPosition >= intValue) {
                    AlarmGridLayoutManager alarmGridLayoutManager3 = this.layoutManager;
                    AlarmAdapter alarmAdapter = alarmGridLayoutManager3.alarmItemAdapter;
                    int itemCount = alarmAdapter.getItemCount() - intValue;
                    if (itemCount > 0) {
                        int i3 = alarmGridLayoutManager3.spanCount;
                        // The last row's size is the remainder of cells over columns, or a full
                        // row when the cells divide evenly. Three cells in two columns leave one,
                        // so only position 4 counts as the last row.
                        int i4 = itemCount % i3;
                        if (i4 == 0) {
                            i4 = i3;
                        }
                        // Items in the last grid row.
                        if (childAdapterPosition >= alarmAdapter.getItemCount() - i4) {
                            int itemCount2 = alarmAdapter.getItemCount() - intValue;
                            // A partly filled last row gets the same gap used on top, while a full
                            // last row gets a different dimension.
                            if (itemCount2 <= 0 || itemCount2 % i3 != 0) {
                                rect2.bottom = alarmGridLayoutManager3.context.getResources().getDimensionPixelSize(2131165273);
                            } else {
                                rect2.bottom = alarmGridLayoutManager3.context.getResources().getDimensionPixelSize(2131165906);
                            }
                        }
                    }
                }
            }
        }
    }
}
