/*
 * Runs the work behind the snackbar undo. doWork sends a RESTORE analytics event and runs a
 * DismissTask for the alarm through AppController. onPostExecute then marks the returned alarm as
 * expanded and shows its active instance time when it has one.
 */
package unnamed;

import android.content.Context;

final class AlarmDismissTask extends WakeLockTask {
    final Alarm alarm;

    @Override
    protected Object doWork() {
        Analytics.sendEvent(UserAction.RESTORE, "DeskClock");
        AppController app = AppController.INSTANCE;
        Alarm alarm = this.alarm;
        return (Alarm) AppController.runTask(new DismissTask(app, alarm, 2));
    }

    @Override
    protected void onPostExecute(Object o) {
        Alarm alarm = (Alarm) o;
        // The result is used without a null check, so runTask must yield an alarm here.
        ClockRegistry.INSTANCE.setExpandedAlarmId(alarm.id);
        AlarmInstance instance = alarm.getActiveInstance();
        if (instance != null) {
            AlarmController.INSTANCE.showAlarmTime(instance.getTime());
        }
    }

    public AlarmDismissTask(Context context, Alarm alarm) {
        super(context);
        this.alarm = alarm;
    }
}
