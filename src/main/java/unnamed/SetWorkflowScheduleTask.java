/*
 * Gives an alarm new repeat days and hands the old and new alarms to the controller.
 */
package unnamed;

final class SetWorkflowScheduleTask implements ResultTask {
    private final ClockFacade host;
    private final Alarm alarm;
    private final Weekdays weekdays;

    @Override
    public Object execute() {
        AlarmController controller = host.app.alarmController;
        return controller.updateAlarm(alarm, alarm.withDaysOfWeek(weekdays), null);
    }

    public SetWorkflowScheduleTask(ClockFacade host, Alarm alarm, Weekdays weekdays) {
        this.host = host;
        this.alarm = alarm;
        this.weekdays = weekdays;
    }
}
