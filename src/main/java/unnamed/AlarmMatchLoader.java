/*
 * Runs off the main thread and returns a new list of every stored alarm whose hour, minute, days
 * of week, label, vibrate flag and ringtone all equal the given values. The work is done on a copy
 * of the store's list, so removing the misses leaves the store's own list alone.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads all alarms whose time, days of week, label, vibrate setting and ringtone match the given
 * values.
 */
public final class AlarmMatchLoader implements AlarmTask {

    public final AppController controller;
    public final int hour;
    public final int minute;
    public final DaysOfWeek daysOfWeek;
    public final String label;
    public final boolean vibrate;
    public final Uri ringtone;

    public AlarmMatchLoader(AppController controller, int hour, int minute, DaysOfWeek daysOfWeek,
            String label, boolean vibrate, Uri ringtone) {
        this.controller = controller;
        this.hour = hour;
        this.minute = minute;
        this.daysOfWeek = daysOfWeek;
        this.label = label;
        this.vibrate = vibrate;
        this.ringtone = ringtone;
    }

    @Override
    public final Object execute() {
        final AlarmStateManager dataStore = controller.components.dataStore;
        ThreadUtils.enforceNotMainThread();
        // A null Uri becomes a null string, and TextUtils.equals treats two nulls as equal. So a
        // null ringtone matches only alarms whose ringtone is null.
        final String ringtoneString = ringtone == null ? null : ringtone.toString();
        final List<Alarm> alarms = new ArrayList<>(dataStore.getAlarms());
        final Iterator<Alarm> iterator = alarms.iterator();
        while (iterator.hasNext()) {
            final Alarm alarm = iterator.next();
            if (alarm.hour == hour && alarm.minute == minute && alarm.daysOfWeek.equals(daysOfWeek)
                    && alarm.label.equals(label) && alarm.vibrate == vibrate
                    && TextUtils.equals(alarm.ringtone, ringtoneString)) {
                // All six fields equal keeps the alarm; any single mismatch falls through to the
                // removal below.
                continue;
            }
            // Removing through the iterator lets the copy shrink while it is being walked, without
            // a ConcurrentModificationException.
            iterator.remove();
        }
        return alarms;
    }
}
