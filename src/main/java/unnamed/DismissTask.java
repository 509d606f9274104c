/*
 * Background task that looks up the alarm and its instance by id, moves the instance to DISMISSED
 * only if it is firing, and reports the dismissal to analytics.
 */
package unnamed;

import android.content.Context;

/**
 * Dismisses an alarm.
 */
final class DismissTask extends WakeLockTask {
    final OperativeAlarmController alarmState;
    final long alarmId;
    final long instanceId;

    public DismissTask(OperativeAlarmController operativeAlarmController, Context context, long alarmId, long instanceId) {
        super(context);
        this.alarmState = operativeAlarmController;
        this.alarmId = alarmId;
        this.instanceId = instanceId;
    }

    @Override
    protected final Object doWork() {
        Alarm alarm = this.alarmState.alarmController.getAlarm(this.alarmId);
        // If the alarm or the instance is gone, for example deleted in the meantime, the task ends
        // without doing anything.
        if (alarm == null) {
            return null;
        }
        AlarmInstance instance = alarm.findInstanceById(this.instanceId);
        if (instance == null) {
            return null;
        }
        // A non-firing instance, such as one already snoozed, is left unchanged and no event is
        // sent.
        if (instance.isFiring()) {
            this.alarmState.alarmController.setInstanceState(alarm, instance, AlarmState2.DISMISSED);

            Analytics.sendUserAction(UserAction.DISMISS, "DeskClock");
            if (this.alarmState.alarmController.isWorkProfile()) {
                // Work profiles get an extra event, labelled "Wakeup" for wakeup alarms and null
                // otherwise.
                Analytics.sendCategoryEvent(EventCategory.WORK_PROFILE, UserAction.DISMISS, alarm.wakeup ? "Wakeup" : null);
            }
        }
        return null;
    }
}
