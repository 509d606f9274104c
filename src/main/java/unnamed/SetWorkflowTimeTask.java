/*
 * Moves an alarm to a new hour and minute and hands the old and new alarms to the controller.
 */
package unnamed;

final class SetWorkflowTimeTask implements ResultTask {
    private final ClockFacade host;
    private final Alarm alarm;
    private final int hour;
    private final int minute;

    @Override
    public Object execute() {
        AlarmController controller = host.app.alarmController;
        return controller.updateAlarm(alarm, alarm.withTime(hour, minute), null);
    }

    public SetWorkflowTimeTask(ClockFacade host, Alarm alarm, int hour, int minute) {
        this.host = host;
        this.alarm = alarm;
        this.hour = hour;
        this.minute = minute;
    }
}
