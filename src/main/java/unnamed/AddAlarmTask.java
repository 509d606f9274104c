/*
 * Inserts a copy of an alarm into the database and registers it with the controller. A snoozed
 * instance is preserved if the source alarm had one. Otherwise an enabled alarm gets a new
 * instance computed from the current time.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class AddAlarmTask implements ResultTask {
    private final ClockFacade host;
    private final Alarm alarm;

    @Override
    public Object execute() {
        ClockFacade host = this.host;
        Alarm alarm = this.alarm;
        AlarmController controller = host.app.alarmController;
        ThreadUtils.assertNotMainThread();
        AlarmInstance localInstance = null;
        // Only the first snoozed instance is carried over; all other instances of the source alarm
        // are dropped.
        for (AlarmInstance instance : alarm.instances) {
            if (instance.isSnoozed()) {
                localInstance = instance;
                break;
            }
        }
        AlarmList alarmList = controller.getAlarmState();
        try {
            // An id of -1 and an empty instance list are passed, so the insert call supplies the
            // id. The workflow name and data are passed as null.
            Alarm localAlarm = new Alarm(
                    -1,
                    alarm.externalUuid,
                    alarm.enabled,
                    alarm.hour,
                    alarm.minute,
                    alarm.daysOfWeek,
                    alarm.vibrate,
                    alarm.getRingtone(),
                    alarm.label,
                    null,
                    null,
                    alarm.wakeup,
                    alarm.deleteAfterUse,
                    Alarm.EMPTY_INSTANCES); // Don't insert the instances here.
            // From here on, alarm holds the inserted copy, which is also what the task returns.
            alarm = AlarmDatabase.insertAlarm(controller.context, localAlarm);
            if (localInstance != null) {
                // The snoozed instance is re-inserted under the new alarm id and then attached to
                // the returned alarm.
                AlarmInstance localInstance2 = AlarmDatabase.insertInstanceForAlarm(
                        controller.context, alarm.id, localInstance);
                alarm = alarm.addInstance(localInstance2);
            } else if (alarm.enabled) {
                controller.getAlarms();
                alarm = controller.createAlarmInstance(alarm, TimeZoneTracker.newCalendar());
            }
            List<Alarm> alarmList2 = controller.getAlarms();
            alarmList2.add(alarm);
            // The new alarm is added to the list getAlarms returns, and that list is re-sorted
            // with ID_ORDER.
            Collections.sort(alarmList2, Alarm.ID_ORDER);
        } catch (Throwable e)
        {
            controller.updateNotificationsAndSchedule(null, alarmList, false);
            throw e;
        }
        controller.updateNotificationsAndSchedule(null, alarmList, true);
        return alarm;
    }

    public AddAlarmTask(ClockFacade host, Alarm alarm) {
        this.host = host;
        this.alarm = alarm;
    }
}
