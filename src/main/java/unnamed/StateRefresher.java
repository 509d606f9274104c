/*
 * Runnable that passes the controller's current alarms as both the old and the new snapshot to
 * updateFromAlarms, re-running the update without new data.
 */
package unnamed;

/**
 * Re-applies the current alarm snapshot.
 */
final class StateRefresher implements Runnable {
    final OperativeAlarmController alarmState;
    public StateRefresher(OperativeAlarmController operativeAlarmController) {
        this.alarmState = operativeAlarmController;
    }

    @Override
    public final void run() {
        this.alarmState.updateFromAlarms(this.alarmState.alarms, this.alarmState.alarms);
    }
}
