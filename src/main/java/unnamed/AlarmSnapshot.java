/*
 * Holds a fixed view of a list of alarms together with every alarm instance they own, flattened
 * once in the constructor. All queries are linear scans over these two lists. Several look at a
 * single flag or state: the first `wakeup` alarm, the only firing instance, the earliest active
 * non-firing instance by `TIME_ORDER`, or the first `isSunrise` instance by `STATE_ORDER`. Two
 * snapshots compare equal only when they hold the very same `Alarm` objects in the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Immutable.
 */
public final class AlarmSnapshot {
    public final List<Alarm> alarms;
    public final List<AlarmInstance> instances;

    public AlarmSnapshot(List<Alarm> alarms) {
        // Copies the caller's list first, so later edits to that list cannot change this snapshot.
        this.alarms = Collections.unmodifiableList(new ArrayList<Alarm>(alarms));

        // The capacity of twice the alarm count is only a starting size. Instances are appended in
        // alarm order, so `instances` follows the order of `alarms`.
        final List<AlarmInstance> instances = new ArrayList<AlarmInstance>(alarms.size() * 2);
        for (Alarm alarm : this.alarms) {
            instances.addAll(alarm.instances);
        }
        this.instances = Collections.unmodifiableList(instances);
    }

    /**
     * Returns the first alarm whose id matches, or null when none does.
     */
    public final Alarm findAlarm(long id) {
        for (Alarm alarm : alarms) {
            if (alarm.id == id) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Returns the first alarm in list order with `wakeup` set. Later ones are ignored.
     */
    public final Alarm findSelectedAlarm() {
        for (Alarm alarm : alarms) {
            if (alarm.wakeup) {
                return alarm;
            }
        }
        return null;
    }

    public final AlarmInstance findInstance(long id) {
        for (AlarmInstance instance : instances) {
            if (instance.id == id) {
                return instance;
            }
        }
        return null;
    }

    /**
     * Treats more than one firing instance as a broken state and throws. Zero firing instances
     * give null.
     */
    public final AlarmInstance findFiringInstance() {
        List<AlarmInstance> firingInstances = getFiringInstances();
        switch (firingInstances.size()) {
            case 0:
                return null;
            case 1:
                return firingInstances.get(0);
            default:
                throw new IllegalStateException("Found " + firingInstances.size()
                        + " firing alarm instances");
        }
    }

    public final AlarmInstance findNextInstance() {
        // Works on a copy because `instances` is unmodifiable and cannot be pruned in place.
        List<AlarmInstance> list = new ArrayList<AlarmInstance>(this.instances);
        Iterator<AlarmInstance> i = list.iterator();
        while (i.hasNext()) {
            AlarmInstance instance = i.next();
            // Keeps an instance only when it is active and not firing. An active but firing
            // instance is dropped, and so is an inactive one.
            if (!(instance.isActive() && !instance.isFiring())) {
                i.remove();
            }
        }
        // After sorting by `TIME_ORDER`, the head of the list is the next instance, or null if
        // none passed the filter.
        Collections.sort(list, AlarmInstance.TIME_ORDER);
        return list.isEmpty() ? null : list.get(0);
    }

    public final boolean hasEnabledAlarm() {
        for (Alarm alarm : alarms) {
            if (alarm.enabled) {
                return true;
            }
        }
        return false;
    }

    public final AlarmInstance findFirstUnhandledInstance() {
        List<AlarmInstance> list = new ArrayList<>();
        for (AlarmInstance instance : this.instances) {
            if (instance.isSunrise()) {
                list.add(instance);
            }
        }
        // Picks the first `isSunrise` instance by `STATE_ORDER`, not by list position.
        Collections.sort(list, AlarmInstance.STATE_ORDER);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlarmSnapshot that = (AlarmSnapshot) o;

        if (alarms.size() != that.alarms.size()) return false;

        for (int i = 0; i < alarms.size(); ++i) {
            // Compares elements by reference, not with `equals`, so equal but distinct `Alarm`
            // copies count as different.
            if (alarms.get(i) != that.alarms.get(i)) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return alarms.hashCode();
    }

    final List<AlarmInstance> getFiringInstances() {
        final List<AlarmInstance> list = new ArrayList<>();
        for (AlarmInstance instance : this.instances) {
            if (instance.isFiring()) {
                list.add(instance);
            }
        }
        // Sorting by `ID_ORDER` gives callers a stable order that does not depend on alarm order.
        Collections.sort(list, AlarmInstance.ID_ORDER);
        return list;
    }

    final Map<Long, AlarmInstance> buildInstanceMap() {
        // Sized to the instance count. If two instances share an id, the later one replaces the
        // earlier entry.
        Map<Long, AlarmInstance> map = new ArrayMap2<>(this.instances.size());
        for (AlarmInstance instance : this.instances) {
            map.put(Long.valueOf(instance.id), instance);
        }
        return map;
    }
}
