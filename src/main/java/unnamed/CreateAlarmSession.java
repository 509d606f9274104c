/*
 * Creates a one-time alarm from an action's argument bundle by reading its time and its label. If
 * a stored alarm already matches, the first match is dismissed and nothing new is written. Every
 * path returns a null PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.common.base.Strings;

import java.time.Instant;
import java.time.LocalTime;
import java.util.List;

/**
 * CREATE_ALARM: a one-time alarm at alarm.scheduledTime labelled alarm.name, made as SET_ALARM's
 * CreateAlarmTask makes it; an equal alarm already stored is reused instead.
 */
public final class CreateAlarmSession implements ActionSession {
    @Override
    public final PendingIntent execute(Bundle arguments) {
        LocalTime time = AssistantAlarms.scheduledTime(arguments);
        // Without a time there is nothing to schedule, so the bundle is logged and the call ends.
        if (time == null) {
            Logger2.warn("no time for the new alarm: %s", arguments);
            return null;
        }
        // A missing label becomes the empty string, so both the query and the stored message use
        // "" rather than null.
        String label = Strings.nullToEmpty(arguments.getString("alarm.name"));
        DataModel dataModel = DataModel.INSTANCE;
        List equal = dataModel.queryAlarms(time.getHour(), time.getMinute(), AlarmDays.NONE, Alarm2.NO_REPEAT,
                label, true, DefaultRingtone.DEFAULT_URI);
        // Only the first match is dismissed. Any further matches are left as they are, and no new
        // alarm is created.
        if (!equal.isEmpty()) {
            dataModel.dismissAlarm((Alarm2) equal.get(0));
            return null;
        }
        // One instant feeds both the created and the last-updated time, so the two are equal on a
        // fresh alarm.
        Instant now = Instant.now();
        RecurringEventBuilder alarm = new RecurringEventBuilder();
        alarm.setExternalUuid(UuidHelpers.newUuid());
        alarm.enabled = true;
        alarm.setTime(time.getHour(), time.getMinute());
        alarm.setWeekdays(AlarmDays.NONE);
        alarm.setMessage(label);
        alarm.vibrate = true;
        alarm.ringtone = DefaultRingtone.DEFAULT_URI;
        alarm.setCreatedTime(now);
        alarm.setLastUpdatedTime(now);
        dataModel.createAlarm(alarm);
        return null;
    }
}
