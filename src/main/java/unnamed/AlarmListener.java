/*
 * Callback interface for receiving alarm change diffs and initially loaded snapshots.
 */
package unnamed;

public interface AlarmListener {
    void onAlarmChanged(AlarmSnapshotDiff alarmSnapshotDiff);

    void onAlarmsLoaded(AlarmSnapshot alarmSnapshot);
}
