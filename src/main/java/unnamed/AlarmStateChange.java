/*
 * Wraps one state change for a single alarm instance as a task that runs against the app's alarm
 * controller and returns whatever setInstanceState yields.
 */
package unnamed;

final class AlarmStateChange implements ResultTask {
    private final ClockFacade host;
    private final Alarm alarm;
    private final AlarmInstance instance;
    private final AlarmState state;

    @Override
    public Object execute() {
        ClockFacade host = this.host;
        Alarm alarm = this.alarm;
        AlarmInstance instance = this.instance;
        AlarmState state = this.state;
        AlarmController controller = host.app.alarmController;
        ThreadUtils.assertNotMainThread();
        // Passes a null list, so the controller has no batched alarm state for this call to work
        // with.
        return controller.setAlarmInstanceState(alarm, instance, state, null);
    }

    public AlarmStateChange(ClockFacade host, Alarm alarm, AlarmInstance instance, AlarmState state) {
        this.host = host;
        this.alarm = alarm;
        this.instance = instance;
        this.state = state;
    }
}
