/*
 * Gives header and notification rows the full grid width and every other row one column, by
 * comparing the adapter's view type at a position with those two view-type values.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.deskclock.alarms.gastown.ui.adapter.AlarmGridLayoutManager;

public final class AlarmGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final AlarmGridLayoutManager layoutManager;

    public AlarmGridSpanSizeLookup(AlarmGridLayoutManager alarmGridLayoutManager) {
        this.layoutManager = alarmGridLayoutManager;
    }

    @Override
    public final int getSpanSize(int i) {
        AlarmGridLayoutManager alarmGridLayoutManager = this.layoutManager;
        int itemViewType = alarmGridLayoutManager.alarmItemAdapter.getItemViewType(i);
        int headerViewType = AlarmHeaderViewHolder.VIEW_TYPE;
        // Header rows span the full width.
        if (itemViewType == 2131623972) {
            return alarmGridLayoutManager.spanCount;
        }
        int notificationViewType = AlarmNotificationViewHolder.VIEW_TYPE;
        // Notification rows span the full width.
        if (itemViewType == 2131623968) {
            return alarmGridLayoutManager.spanCount;
        }
        // Alarm cells take one column each, so spanCount of them fill a row; the decoration's
        // column arithmetic depends on this.
        return 1;
    }
}
