package unnamed;

/**
 * Forwards alarm snapshot updates to the {@link OperativeAlarmController}.
 */
final class AlarmEventListener implements AlarmListener {
    final OperativeAlarmController alarmState;
    public AlarmEventListener(OperativeAlarmController operativeAlarmController) {
        this.alarmState = operativeAlarmController;
    }

    @Override
    public final void onAlarmChanged(AlarmSnapshotDiff alarmSnapshotDiff) {
        this.alarmState.updateFromAlarms(alarmSnapshotDiff.before, alarmSnapshotDiff.after);
    }

    @Override
    public final void onAlarmsLoaded(AlarmSnapshot alarmSnapshot) {
        // A full snapshot is applied only while the status is still UNKNOWN. Later changes arrive
        // as diffs through onAlarmChanged. Null as the before value means there is no earlier
        // snapshot.
        if (this.alarmState.getStatus() == AlarmState.UNKNOWN) {
            this.alarmState.updateFromAlarms(null, alarmSnapshot);
        }
    }
}
