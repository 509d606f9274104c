/*
 * Captures the facade singleton's current bedtime schedule into snapshot when run.
 */
package unnamed;

public final class AlarmStateSnapshotRunnable implements Runnable {
    public Bedtime snapshot;

    @Override
    public final void run() {
        snapshot = ClockFacade.INSTANCE.getBedtimeSchedule();
    }
}
