/*
 * Describes the difference between two AlarmList snapshots. Added, changed and removed alarms are
 * each computed on first request and cached as a read-only list. Added and removed come from
 * List.removeAll, which matches by Alarm.equals. Changed pairs an old and a new alarm that share
 * an id but are different objects.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AlarmChanges {
  public final AlarmList oldAlarms;
  public final AlarmList newAlarms;
  private List<Alarm> addedAlarms;
  private List<Pair<Alarm, Alarm>> changedAlarms;
  private List<Alarm> removedAlarms;

  public final List<Alarm> getAddedAlarms() {
    if (addedAlarms == null) {
      addedAlarms = new ArrayList<>(newAlarms.alarms);
      addedAlarms.removeAll(oldAlarms.alarms);
      addedAlarms = Collections.unmodifiableList(addedAlarms);
    }
    return addedAlarms;
  }

  public final List<Pair<Alarm, Alarm>> getChangedAlarms() {
    if (changedAlarms == null) {
      changedAlarms = new ArrayList<>(newAlarms.alarms.size());
      Iterator iterator = newAlarms.alarms.iterator();

      while (iterator.hasNext()) {
        Alarm alarm = (Alarm)iterator.next();
        Alarm found = oldAlarms.findAlarm(alarm.id);
        // The != test is an identity check, so any replaced object with the same id counts as
        // changed, even if its contents are equal. Each pair is (old, new).
        if (found != null && found != alarm) {
          changedAlarms.add(Pair.create(found, alarm));
        }
      }
      changedAlarms = Collections.unmodifiableList(changedAlarms);
    }
    return changedAlarms;
  }

  public final List<Alarm> getRemovedAlarms() {
    if (removedAlarms == null) {
      removedAlarms = new ArrayList<>(oldAlarms.alarms);
      removedAlarms.removeAll(newAlarms.alarms);
      removedAlarms = Collections.unmodifiableList(removedAlarms);
    }
    return removedAlarms;
  }

  public AlarmChanges(AlarmList oldAlarms, AlarmList newAlarms) {
    super();
    this.oldAlarms = oldAlarms;
    this.newAlarms = newAlarms;
  }
}
