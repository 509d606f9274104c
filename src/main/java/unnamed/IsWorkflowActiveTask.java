/*
 * Answers whether the controller still holds the given alarm and that alarm is enabled; the copy
 * the caller passes may be stale, so the controller's own copy is read by id.
 */
package unnamed;

final class IsWorkflowActiveTask implements ResultTask {
    private final ClockFacade host;
    private final Alarm alarm;

    @Override
    public Object execute() {
        Alarm current = host.app.alarmController.getAlarmById(alarm.id);
        return Boolean.valueOf(current != null && current.enabled);
    }

    public IsWorkflowActiveTask(ClockFacade host, Alarm alarm) {
        this.host = host;
        this.alarm = alarm;
    }
}
