/*
 * Re-checks that the alarm still exists, and when logging is on sends an ALARM UPDATE event
 * labelled "Wakeup" for wake-up alarms. It then saves the alarm through AppController.
 */
package unnamed;

import android.content.Context;

public final class AlarmStateTask extends WakeLockTask {
    final Alarm alarm;

    @Override
    protected Object doWork() {
        Alarm alarm = AppController.INSTANCE.getAlarm(this.alarm.id);
        if (alarm == null) {
            return null;
        }

        if (AppController.INSTANCE.isLoggingEnabled()) {
            Analytics.sendCategoryEvent(EventCategory.ALARM,
                    UserAction.UPDATE, alarm.wakeup ? "Wakeup" : null);
        }

        // The existence check reads the stored copy, but the held alarm, with its edited fields,
        // is what gets saved.
        return AppController.INSTANCE.updateAlarm(this.alarm);
    }

    public AlarmStateTask(Context context, Alarm alarm) {
        super(context);
        this.alarm = alarm;
    }
}
