/*
 * Runnable that, given a new and an old alarm snapshot, updates the manager's cached weekdays to
 * match the new snapshot and then passes one diff of the two snapshots to every listener. The
 * cache is updated before any listener is called, so listeners reading it see the new days.
 */
package unnamed;

public final class AlarmChangeNotifier implements Runnable {
    public final AlarmSnapshot newAlarms;
    public final AlarmSnapshot oldAlarms;
    public final AlarmStateManager controller;

    public AlarmChangeNotifier(AlarmStateManager alarmStateManager, AlarmSnapshot newAlarms, AlarmSnapshot oldAlarms) {
        this.controller = alarmStateManager;
        this.newAlarms = newAlarms;
        this.oldAlarms = oldAlarms;
    }

    @Override
    public final void run() {
        AlarmStateManager alarmStateManager = this.controller;
        AlarmSnapshot newSnapshot = this.newAlarms;
        AlarmSnapshot oldSnapshot = this.oldAlarms;
        for (Alarm alarm : newSnapshot.alarms) {
            if (alarm.isRepeating()) {
                alarmStateManager.cachedWeekdays.put(alarm.id, alarm.daysOfWeek);
            }
        }
        // Cache entries are dropped only for ids that no longer appear in the new snapshot.
        for (Alarm oldAlarm : oldSnapshot.alarms) {
            if (newSnapshot.findAlarm(oldAlarm.id) == null) {
                alarmStateManager.cachedWeekdays.remove(Long.valueOf(oldAlarm.id));
            }
        }
        // A single diff object is built and shared by all listeners.
        AlarmSnapshotDiff alarmSnapshotDiff = new AlarmSnapshotDiff(oldSnapshot, newSnapshot);
        for (AlarmListener listener : alarmStateManager.listeners) {
            listener.onAlarmChanged(alarmSnapshotDiff);
        }
    }
}
