/*
 * Replaces the whole alarm set: every current alarm is deleted, then each supplied alarm is added
 * as a new one. The result is always null.
 */
package unnamed;

import java.util.ArrayList;

final class DeleteAlarmsTask implements ResultTask {
    private final ClockFacade host;
    private final Alarm[] alarms;

    @Override
    public Object execute() {
        ClockFacade host = this.host;
        Alarm[] alarms = this.alarms;
        AlarmController controller = host.app.alarmController;
        ThreadUtils.assertNotMainThread();
        AlarmList alarmList = controller.getAlarmState();
        try {
            // Delete all alarms.
            for (Alarm alarm : new ArrayList<>(controller.getAlarms())) {
                controller.deleteAlarm(alarm, alarmList);
            }

            // Add all provided alarms.
            for (Alarm alarm : alarms) {
                // Only these fields are carried over. The supplied alarms' ids and instances are
                // not passed, so the controller assigns fresh ones.
                controller.addAlarm(
                    alarm.externalUuid,
                    alarm.hour,
                    alarm.minute,
                    alarm.daysOfWeek,
                    alarm.label,
                    alarm.vibrate,
                    alarm.getRingtone(),
                    alarm.workflowName,
                    alarm.workflowData,
                    alarm.enabled,
                    alarm.wakeup,
                    alarm.deleteAfterUse,
                    alarmList);
            }
        } catch (Throwable e)
        {
            // Notification and schedule refresh runs with false on failure and true on success, so
            // it happens on both paths.
            controller.updateNotificationsAndSchedule(null, alarmList, false);
            throw e;
        }
        controller.updateNotificationsAndSchedule(null, alarmList, true);
        return null;
    }

    public DeleteAlarmsTask(ClockFacade host, Alarm[] alarms) {
        this.host = host;
        this.alarms = alarms;
    }
}
