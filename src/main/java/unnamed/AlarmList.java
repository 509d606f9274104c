/*
 * Read-only snapshot of a set of alarms, with all their instances flattened in alarm order, plus
 * lookups and selections over them. The constructor copies the alarm list and collects each
 * alarm's instances. The query methods filter those instances and sort them with AlarmInstance
 * comparators. Equality and hashing look at the alarms only.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AlarmList {
  public final List<Alarm> alarms;
  public final List<AlarmInstance> instances;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || this.getClass() != other.getClass()) {
      return false;
    }
    AlarmList alarmList = (AlarmList)other;
    boolean alarmsequals = alarms.size() == alarmList.alarms.size();
    if (alarmsequals) {
      int index = 0;
      while (index < alarms.size()) {
        // Equality holds only when both lists contain the very same Alarm objects in the same
        // order; equal but distinct Alarm objects make them unequal.
        if (alarms.get(index) != alarmList.alarms.get(index)) {
          return false;
        }
        ++index;
      }
      return true;
    }
    return alarmsequals;
  }

  /**
   * Scans by id in list order and returns the first match, or null when absent.
   */
  public final Alarm findAlarm(long id) {
    for (Object item : alarms) {
      Alarm alarm = (Alarm)item;
      if (alarm.id == id) {
        return alarm;
      }
    }
    return null;
  }

  public final AlarmInstance findInstance(long id) {
    for (Object item : instances) {
      AlarmInstance instance = (AlarmInstance)item;
      if (instance.id == id) {
        return instance;
      }
    }
    return null;
  }

  /**
   * Returns the firing instances ordered by FIRING_ORDER; the list is empty when none are firing.
   */
  final List<AlarmInstance> getFiringInstances() {
    List list = new ArrayList();
    Iterator iterator = instances.iterator();

    while (iterator.hasNext()) {
      AlarmInstance ins = (AlarmInstance) iterator.next();
      if (ins.isFiring()) {
        list.add(ins);
      }
    }

    Collections.sort((List<AlarmInstance>) list, AlarmInstance.FIRING_ORDER);
    return list;
  }

  /**
   * With no firing instance this returns null, and with exactly one it returns that instance. Two
   * or more throw IllegalStateException, for example with the message "Found 2 firing alarm
   * instances".
   */
  public final AlarmInstance getFiringInstance() {
    List instances = getFiringInstances();
    switch(instances.size()) {
      case 0:
        return null;
      case 1:
        return (AlarmInstance)instances.get(0);
      default:
        throw new IllegalStateException((new StringBuilder(40)).append("Found ").append(instances.size()).append(" firing alarm instances").toString());
    }
  }

  final Map<Long, AlarmInstance> getInstancesById() {
    Map<Long, AlarmInstance> map = new ArrayMap<>(instances.size());
    Iterator iterator = instances.iterator();

    while (iterator.hasNext()) {
      AlarmInstance ins = (AlarmInstance) iterator.next();
      // If two instances share an id, the later one in list order overwrites the earlier entry.
      map.put(ins.id, ins);
    }

    return map;
  }

  public final AlarmInstance getNextInstance() {
    // Works on a copy so the read-only instances list is untouched. Inactive and firing instances
    // are removed, the rest are sorted by TIME_ORDER, and the first is returned, or null.
    List list = new ArrayList(instances);
    Iterator iterator = list.iterator();

    while (iterator.hasNext()) {
      AlarmInstance ins = (AlarmInstance) iterator.next();
      if (!ins.isActive() || ins.isFiring()) {
        iterator.remove();
      }
    }

    Collections.sort((List<AlarmInstance>) list, AlarmInstance.TIME_ORDER);
    return list.isEmpty() ? null : (AlarmInstance)list.get(0);
  }

  /**
   * Only sunrise instances are considered; the first under SUNRISE_ORDER is returned, or null if
   * there are none.
   */
  public final AlarmInstance getSoonestInstance() {
    List list = new ArrayList();
    Iterator iterator = instances.iterator();

    while (iterator.hasNext()) {
      AlarmInstance ins = (AlarmInstance) iterator.next();
      if (ins.isSunrise()) {
        list.add(ins);
      }
    }

    Collections.sort((List<AlarmInstance>) list, AlarmInstance.SUNRISE_ORDER);
    return list.isEmpty()? null : (AlarmInstance)list.get(0);
  }

  /**
   * Returns the first alarm with wakeup set, in list order, or null.
   */
  public final Alarm getSelectedAlarm() {
    Iterator iterator = alarms.iterator();

    while (iterator.hasNext()) {
      Alarm alarm = (Alarm) iterator.next();
      if (alarm.wakeup) {
        return alarm;
      }
    }

    return null;
  }

  @Override
  public final int hashCode() {
    return alarms.hashCode();
  }

  public AlarmList(List<Alarm> alarms) {
    super();
    this.alarms = Collections.unmodifiableList(new ArrayList<>(alarms));
    // A capacity of twice the alarm count is only an initial size; the list grows as needed.
    List list = new ArrayList((alarms.size()) + (alarms.size()));
    Iterator listiterator = this.alarms.iterator();
    while (listiterator.hasNext()) {
      Alarm alarm = (Alarm)listiterator.next();
      list.addAll(alarm.instances);
    }
    this.instances = Collections.unmodifiableList((List<AlarmInstance>) list);
  }
}
