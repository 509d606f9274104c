/*
 * Wraps putting one alarm instance into SNOOZED as a task, passing a snooze length in minutes to
 * the controller's state setter.
 */
package unnamed;

final class SnoozeAlarmInstance implements ResultTask {
    private final ClockFacade host;
    private final Alarm alarm;
    private final AlarmInstance instance;
    private final int snoozeMinutes;

    @Override
    public Object execute() {
        ClockFacade host = this.host;
        Alarm alarm = this.alarm;
        AlarmInstance instance = this.instance;
        int snoozeMinutes = this.snoozeMinutes;
        AlarmController controller = host.app.alarmController;
        ThreadUtils.assertNotMainThread();
        // This call takes five arguments, with snoozeMinutes as the extra one; the list argument
        // is null, as for single changes.
        return controller.setAlarmInstanceStateWithSnooze(alarm, instance, AlarmState.SNOOZED, null, snoozeMinutes);
    }

    public SnoozeAlarmInstance(ClockFacade host, Alarm alarm, AlarmInstance instance, int snoozeMinutes) {
        this.host = host;
        this.alarm = alarm;
        this.instance = instance;
        this.snoozeMinutes = snoozeMinutes;
    }
}
