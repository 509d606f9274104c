/*
 * Keeps the controller's ringtoneStates map in step with a new alarm list, then tells every alarm
 * listener what changed. Each repeating alarm in the new list records its daysOfWeek under its id.
 * Ids that are missing from the new list are dropped. An AlarmChanges built from the old and new
 * lists then goes to each listener's onInstanceDeleted.
 */
package unnamed;

// Updates the alarm state after an alarm list change and notifies the listeners.
final class AlarmUpdateRunnable implements Runnable {
  private final AlarmController state;
  private final AlarmList newAlarms;
  private final AlarmList oldAlarms;

  @Override
  public final void run() {
    AlarmController state = this.state;
    AlarmList newAlarms = this.newAlarms;
    AlarmList oldAlarms = this.oldAlarms;
    for (Alarm i : newAlarms.alarms) {
      if (i.isRepeating()) {
        state.ringtoneStates.put(i.id, i.daysOfWeek);
      }
    }
    for (Alarm i : oldAlarms.alarms) {
      Alarm alarm = newAlarms.findAlarm(i.id);
      if (alarm == null) {
        state.ringtoneStates.remove(i.id);
      }
    }
    AlarmChanges changes = new AlarmChanges(oldAlarms, newAlarms);
    for (AlarmInstanceListener i :  state.alarmListeners) {
      i.onInstanceDeleted(changes);
    }
  }

  public AlarmUpdateRunnable(AlarmController state, AlarmList newAlarms, AlarmList oldAlarms) {
    this.state = state;
    this.newAlarms = newAlarms;
    this.oldAlarms = oldAlarms;
  }
}
