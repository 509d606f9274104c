/*
 * Background task that looks up the alarm and its instance by id, moves the instance to SNOOZED
 * only if it is firing, and reports the snooze to analytics.
 */
package unnamed;

import android.content.Context;

/**
 * Snoozes an alarm.
 */
final class SnoozeTask extends WakeLockTask {
    final OperativeAlarmController alarmState;
    final long instanceId;
    final long alarmId;

    public SnoozeTask(OperativeAlarmController operativeAlarmController, Context context, long alarmId, long instanceId) {
        super(context);
        this.alarmState = operativeAlarmController;
        this.alarmId = alarmId;
        this.instanceId = instanceId;
    }

    @Override
    protected final Object doWork() {
        Alarm alarm = this.alarmState.alarmController.getAlarm(this.alarmId);
        // If the alarm or the instance has been removed since the task was created, the task ends
        // quietly.
        if (alarm == null) {
            return null;
        }
        AlarmInstance instance = alarm.findInstanceById(this.instanceId);
        if (instance == null) {
            return null;
        }
        // Only a firing instance is snoozed; an instance in any other state is left as it is and
        // no event is sent.
        if (instance.isFiring()) {
            this.alarmState.alarmController.setInstanceState(alarm, instance, AlarmState2.SNOOZED);

            Analytics.sendUserAction(UserAction.SNOOZE, "DeskClock");
            if (this.alarmState.alarmController.isWorkProfile()) {
                // Work profiles get an extra event, labelled "Wakeup" for wakeup alarms and null
                // otherwise.
                Analytics.sendCategoryEvent(EventCategory.WORK_PROFILE, UserAction.SNOOZE, alarm.wakeup ? "Wakeup" : null);
            }
        }
        return null;
    }
}
