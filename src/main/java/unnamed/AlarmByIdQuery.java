/*
 * Looks up one alarm by its numeric id through the controller, without the tracking call the other
 * tasks make.
 */
package unnamed;

final class AlarmByIdQuery implements ResultTask {
    private final ClockFacade host;
    private final long alarmId;

    @Override
    public Object execute() {
        return host.app.alarmController.getAlarmById(alarmId);
    }

    public AlarmByIdQuery(ClockFacade host, long alarmId) {
        this.host = host;
        this.alarmId = alarmId;
    }
}
