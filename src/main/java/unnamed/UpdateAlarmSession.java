/*
 * Finds the session's alarm and the requested time in the arguments, then sets the alarm's hour
 * and minute through DataModel. Every path returns null, so no PendingIntent is offered.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.android.deskclock.HandleUris;

import java.time.LocalTime;

/** UPDATE_ALARM for the alarm with the session's id (its id or uuid): moves it to alarm.scheduledTime. */
public final class UpdateAlarmSession implements ActionSession {
    private final String alarmId;

    public UpdateAlarmSession(String alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public final PendingIntent execute(Bundle arguments) {
        Alarm2 alarm = HandleUris.findAlarm(alarmId);
        LocalTime time = AssistantAlarms.scheduledTime(arguments);
        // If either the alarm or the time is missing, a warning is logged and nothing changes.
        if (alarm == null || time == null) {
            Logger2.warn("no alarm %s or time to update: %s", alarmId, arguments);
            return null;
        }
        DataModel.INSTANCE.setAlarmTime(alarm, time.getHour(), time.getMinute());
        return null;
    }
}
