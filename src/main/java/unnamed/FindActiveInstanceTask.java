/*
 * Returns the alarm instance that is firing now, or null when none rings.
 */
package unnamed;

final class FindActiveInstanceTask implements ResultTask {
    private final ClockFacade host;

    @Override
    public Object execute() {
        AlarmController controller = host.app.alarmController;
        return controller.getAlarmState().getFiringInstance();
    }

    public FindActiveInstanceTask(ClockFacade host) {
        this.host = host;
    }
}
