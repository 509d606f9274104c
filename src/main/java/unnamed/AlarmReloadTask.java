/*
 * Re-reads an alarm by id and reloads it through AppController off the main thread. Afterwards it
 * shows the time of the reloaded alarm's active instance, if there is one. A missing alarm or a
 * null reload shows nothing.
 */
package unnamed;

import android.content.Context;

public final class AlarmReloadTask extends WakeLockTask {
    final Alarm alarm;

    public AlarmReloadTask(Context context, Alarm alarm) {
        super(context);
        this.alarm = alarm;
    }

    @Override
    protected Object doWork() {
        Alarm alarm = AppController.INSTANCE.getAlarm(this.alarm.id);
        if (alarm == null) {
            return null;
        }

        return AppController.INSTANCE.reloadAlarm(alarm);
    }

    @Override
    protected void onPostExecute(Object o) {
        Alarm alarm = (Alarm) o;
        AlarmInstance firstInstance = alarm == null ? null : alarm.getActiveInstance();
        if (firstInstance != null) {
            AlarmController.INSTANCE.showAlarmTime(firstInstance.getTime());
        }
    }
}
