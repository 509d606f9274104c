/*
 * Enables or disables an alarm in the background. doWork re-reads the alarm by id and returns null
 * if it is gone; otherwise it runs a ToggleTask through AppController and returns its alarm.
 */
package unnamed;

import android.content.Context;

public final class AlarmToggleTask extends WakeLockTask {
    final boolean enabled;
    final Alarm alarm;

    public AlarmToggleTask(Context context, Alarm alarm, boolean enabled) {
        super(context);
        this.alarm = alarm;
        this.enabled = enabled;
    }

    @Override
    protected Object doWork() {
        Alarm alarm = AppController.INSTANCE.getAlarm(this.alarm.id);
        if (alarm == null) {
            return null;
        }

        AppController controller = AppController.INSTANCE;
        boolean enabled = this.enabled;
        return (Alarm) AppController.runTask(new ToggleTask(controller, alarm, enabled));
    }
}
