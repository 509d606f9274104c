/*
 * Writes an edited alarm: the controller's cached alarm with the same id is the old one, and the
 * controller reconciles the instances against it. An alarm the controller no longer has is
 * returned unchanged, with nothing written.
 */
package unnamed;

final class SaveWorkflowTask implements ResultTask {
    private final ClockFacade host;
    private final Alarm alarm;

    @Override
    public Object execute() {
        AlarmController controller = host.app.alarmController;
        Alarm current = controller.getAlarmById(alarm.id);
        if (current == null) {
            return alarm;
        }
        return controller.updateAlarm(current, alarm, null);
    }

    public SaveWorkflowTask(ClockFacade host, Alarm alarm) {
        this.host = host;
        this.alarm = alarm;
    }
}
