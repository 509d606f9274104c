/*
 * Returns the next alarm instance to ring: the soonest active one that is not firing yet, or null.
 */
package unnamed;

final class FindActiveWorkflowTask implements ResultTask {
    private final ClockFacade host;

    @Override
    public Object execute() {
        AlarmController controller = host.app.alarmController;
        return controller.getAlarmState().getNextInstance();
    }

    public FindActiveWorkflowTask(ClockFacade host) {
        this.host = host;
    }
}
