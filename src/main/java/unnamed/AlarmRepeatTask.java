/*
 * Turns one weekday of an alarm's repeat set on or off in the background. When that moves the next
 * ring time, it shows the new active instance time.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public final class AlarmRepeatTask extends WakeLockTask {
    final boolean enabled;
    final Alarm alarm;
    final int dayIndex;

    @Override
    protected Object doWork() {
        Alarm alarm = AppController.INSTANCE.getAlarm(this.alarm.id);
        if (alarm == null) return null;

        // The new day set is built from the stored alarm's days, with dayIndex set to enabled.
        DaysOfWeek days = alarm.daysOfWeek.withDay(dayIndex, enabled);
        AppController app = AppController.INSTANCE;
        return app.setAlarmDays(alarm, days);
    }

    @Override
    protected void onPostExecute(Object o) {
        Alarm updatedAlarm = (Alarm) o;
        if (updatedAlarm == null) return;

        Calendar calendar = AppController.INSTANCE.getCalendar();
        // Compares the held alarm, which is the state before the change, with the updated one at
        // the same calendar. Equal next times mean the change did not move the alarm; for example,
        // adding a weekday after the next ring leaves it unchanged.
        if (alarm.getNextAlarmTime(calendar).equals(updatedAlarm.getNextAlarmTime(calendar))) return;

        AlarmInstance instance = updatedAlarm.getActiveInstance();
        if (instance == null) return;

        AlarmController.INSTANCE.showAlarmTime(instance.getTime());
    }

    public AlarmRepeatTask(Context context, Alarm alarm, int dayIndex, boolean enabled) {
        super(context);
        this.alarm = alarm;
        this.dayIndex = dayIndex;
        this.enabled = enabled;
    }
}
