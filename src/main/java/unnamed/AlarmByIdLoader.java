/*
 * Looks up one alarm by its ID through the controller's data store, in one of two ways chosen by
 * mode.
 */
package unnamed;

/**
 * Answers a query for an alarm whose ID matches expectations.
 */
public final class AlarmByIdLoader implements AlarmTask {

    public final AppController controller;
    public final long alarmId;
    private int mode;

    public AlarmByIdLoader(AppController controller, long alarmId) {
        this.controller = controller;
        this.alarmId = alarmId;
    }

    public AlarmByIdLoader(AppController controller, long alarmId, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.alarmId = alarmId;
    }

    @Override
    public final Object execute() {
        // The two-argument constructor leaves mode at 0, so that path searches the alarm set after
        // the main-thread check. Any other mode asks the data store directly, with no thread
        // check.
        switch (mode) {
            case 0: {
                final AlarmStateManager dataStore = controller.components.dataStore;
                ThreadUtils.enforceNotMainThread();
                return dataStore.getAlarmSet().findById(alarmId);
            }
            default:
                return controller.components.dataStore.getAlarmById(alarmId);
        }
    }
}
