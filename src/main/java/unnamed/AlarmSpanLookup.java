package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.deskclock.alarms.gastown.ui.adapter.AlarmGridLayoutManager;

/**
 * Span sizes of the alarm grid: an alarm card takes one column, every other row (the wake-up
 * section headers, the notification rows) the full width.
 */
public final class AlarmSpanLookup extends GridLayoutManager.SpanSizeLookup {
    /** The view type of an alarm card: its row layout (GastownAlarmFragment registers it so). */
    private static final int ALARM_ITEM_VIEW_TYPE = 2131624069;

    private final AlarmGridLayoutManager layoutManager;

    public AlarmSpanLookup(AlarmGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (layoutManager.alarmItemAdapter.getItemViewType(position) == ALARM_ITEM_VIEW_TYPE) {
            return 1;
        }
        return layoutManager.spanCount;
    }
}
