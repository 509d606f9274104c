/*
 * Picker callback for an existing alarm. It marks that alarm as expanded in the registry, then
 * starts an AlarmTimeChangeTask with the alarm's id and the chosen hour and minute.
 */
package unnamed;

import android.content.Context;

public final class AlarmTimeSetter implements TimeSelectedListener {
    public final Alarm alarm;

    @Override
    public void onTimeSet(Context context, int hourOfDay, int minute) {
        Alarm alarmToUpdate = alarm;
        ClockRegistry manager = ClockRegistry.INSTANCE;
        manager.setExpandedAlarmId(alarmToUpdate.id);
        new AlarmTimeChangeTask(context, alarmToUpdate.id, hourOfDay, minute).execute();
    }

    public AlarmTimeSetter(Alarm alarm) {
        this.alarm = alarm;
    }
}
