/*
 * A list row model that wraps an alarm and uses the alarm id as item id. An expanded flag picks
 * the collapsed or expanded view type, and the flag is saved to and restored from a Bundle under
 * "expanded". expand() notifies only on a real change.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.os.Bundle;

import java.util.Calendar;

public final class AlarmListItem extends ListItem<Alarm> {
    public boolean expanded;
    public String summary;

    /**
     * Uses the active instance's time, or the next alarm time from the current calendar when there
     * is no active instance. It then picks the today or tomorrow string, and also caches the
     * result in summary.
     */
    public String getSummary(Context context) {
        AlarmInstance instance = item.getActiveInstance();
        Calendar nextInstanceTime = instance == null ? item.getNextAlarmTime(AppController.INSTANCE.getCalendar()) : instance.getTime();
        boolean isBeforeTomorrow = DisplayUtils.isBeforeTomorrow(nextInstanceTime);
        int summaryText = isBeforeTomorrow ? R.string.alarm_summary_today : R.string.alarm_summary_tomorrow;
        summary = context.getString(summaryText);
        return summary;
    }

    @Override
    public int getViewType() {
        if (expanded) {
            return ExpandedAlarmViewHolder.VIEW_TYPE;
        } else {
            return CollapsedAlarmViewHolder.VIEW_TYPE;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("expanded", expanded);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        expanded = bundle.getBoolean("expanded");
    }

    public AlarmListItem(Alarm alarm) {
        super(alarm, alarm.id);
    }

    /**
     * Notifying only when the flag flips keeps repeated calls, such as those from updateAlarmList
     * on each update, from rebinding rows that are already expanded.
     */
    public final void expand() {
        if (!expanded) {
            expanded = true;
            notifyChanged();
        }
    }
}
