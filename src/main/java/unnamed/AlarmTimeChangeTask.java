/*
 * Sets a stored alarm's hour and minute in the background. It shows the new ring time only when
 * the active instance time actually changed. doWork returns the alarm before and after the update
 * as a pair, so onPostExecute can compare their active instances.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.Calendar;
import java.util.Objects;

final class AlarmTimeChangeTask extends WakeLockTask {
    final long alarmId;
    final int hour;
    final int minute;

    public AlarmTimeChangeTask(Context context, long alarmId, int hour, int minute) {
        super(context);
        this.alarmId = alarmId;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    protected Object doWork() {
        AppController controller = AppController.INSTANCE;
        Alarm alarm = controller.getAlarm(alarmId);
        if (alarm == null) {
            return null;
        }
        Alarm updatedAlarm = controller.setAlarmTime(alarm, hour, minute);
        // Keeping the pre-update alarm lets onPostExecute compare the two; a null result means the
        // alarm no longer exists.
        return new Pair<>(alarm, updatedAlarm);
    }

    @Override
    protected void onPostExecute(Object o) {
        Pair<Alarm, Alarm> alarms = (Pair<Alarm, Alarm>) o;
        if (alarms == null) return;

        AlarmInstance oldInstance = alarms.first.getActiveInstance();
        AlarmInstance newInstance = alarms.second.getActiveInstance();
        Calendar oldTime = oldInstance == null ? null : oldInstance.getTime();
        Calendar newTime = newInstance == null ? null : newInstance.getTime();
        // Nothing is shown when the updated alarm has no active instance or its time equals the
        // old one; Objects.equals also handles an old time of null. Example: 07:00 to 07:30 shows
        // 07:30, and 07:00 to 07:00 shows nothing.
        if (newTime == null || Objects.equals(oldTime, newTime)) {
            return;
        }

        AlarmController.INSTANCE.showAlarmTime(newTime);
    }
}
