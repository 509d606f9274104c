/*
 * Keeps an immutable list of alarms and a flat list of every instance they carry, then answers
 * lookups over both through streams filtered by IdFilter, AlarmMatcher and AlarmInstanceFilter
 * objects built with type codes. The constructor fills both lists once, and every query after that
 * only reads them. Each lookup returns the first, smallest or sorted match, or null when nothing
 * passes. Equality compares the alarm lists element by element, and the hash comes from the alarm
 * list alone.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Collector;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AlarmInstanceGroup {

    /**
     * Takes a list of alarms and derives the set of all instances associated with the alarms.
     */
    public AlarmInstanceGroup(List alarms) {
        // Store the alarms
        this.alarms = ImmutableList.copyOf(alarms);

        // Derive and store all instances of the alarms.
        List instances = new ArrayList<>(alarms.size() * 2);
        // Each element is cast to Alarm2, so a list holding any other type throws
        // ClassCastException here. Instances end up grouped by alarm in list order, each alarm's
        // own order kept; the capacity of twice the alarm count is only a starting size.
        for (int i = 0, count = this.alarms.size(); i < count; i++) {
            instances.addAll(((Alarm2) this.alarms.get(i)).instances);
        }
        // ImmutableList.copyOf rejects null elements, so a null instance, like a null alarm at the
        // copy above, fails construction with NullPointerException.
        this.instances = ImmutableList.copyOf(instances);
    }

    /**
     * All the instances related to this alarm group.
     */
    public final ImmutableList instances;

    /**
     * All the alarms related to this alarm group.
     */
    public final ImmutableList alarms;

    /**
     * Scans alarms in list order and returns the first that the filter accepts, or null when none
     * does or the list is empty.
     */
    public final Alarm2 findAlarmById(long id) {
        return (Alarm2) this.alarms.stream().filter(new IdFilter(id, 0))
                .findFirst()
                .orElse(null);
    }

    public final Alarm2 findAlarmByUuid(UUID uuid) {
        return (Alarm2) this.alarms.stream().filter(new AlarmMatcher(uuid, 6))
                .findFirst()
                .orElse(null);
    }

    public final Alarm2 findFirstAlarmWithInstance() {
        return (Alarm2) this.alarms.stream().filter(new AlarmInstanceFilter(18))
                .findFirst()
                .orElse(null);
    }

    public final AlarmInstance2 findInstanceById(long id) {
        return (AlarmInstance2) this.instances.stream().filter(new IdFilter(id, 2))
                .findFirst()
                .orElse(null);
    }

    /**
     * Among instances that pass filter code 0, picks the smallest by ORDER_BY_TIME; an empty
     * result gives null.
     */
    public final AlarmInstance2 findEarliestInstance() {
        return (AlarmInstance2) this.instances.stream()
                .filter(new AlarmInstanceFilter(0))
                .min(AlarmInstance2.ORDER_BY_TIME)
                .orElse(null);
    }

    /**
     * The result is the minimum under ORDER_BY_ALARM among instances that pass filter code 17, or
     * null when none pass.
     */
    public final AlarmInstance2 findLatestInstance() {
        return (AlarmInstance2) this.instances.stream()
                .filter(new AlarmInstanceFilter(17))
                .min(AlarmInstance2.ORDER_BY_ALARM)
                .orElse(null);
    }

    /**
     * Sorts the whole filtered list and takes its head, so the result is the first by
     * ORDER_BY_STATE among instances passing filter code 14; it is null when none pass.
     */
    public final AlarmInstance2 findFirstSortedInstance() {
        return (AlarmInstance2) this.getSortedInstances().stream()
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns the filtered alarm instances in sorted order.
     */
    final ImmutableList getSortedInstances() {
        return (ImmutableList) this.instances.stream()
                .filter(new AlarmInstanceFilter(14))
                .sorted(AlarmInstance2.ORDER_BY_STATE)
                .collect(ImmutableList.toImmutableList());
    }

    /**
     * Keys come from AlarmInstanceIdFunction and values are the instances themselves; Guava's
     * toImmutableMap throws IllegalArgumentException if two instances produce the same key.
     */
    final ImmutableMap groupInstancesById() {
        Collector toMap = ImmutableMap.toImmutableMap(new AlarmInstanceIdFunction(),
                Function.identity());
        return (ImmutableMap) this.instances.stream().collect(toMap);
    }

    public final boolean hasAnyAlarmWithInstance() {
        // anyMatch returns false on an empty alarm list without running the filter.
        return this.alarms.stream().anyMatch(new AlarmInstanceFilter(15));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        AlarmInstanceGroup that = (AlarmInstanceGroup) obj;
        ImmutableList thisList = this.alarms;
        ImmutableList thatList = that.alarms;
        if (thisList.size() != thatList.size()) return false;
        int i = 0;
        int end = thisList.size();
        for (; i < end; i++) {
            // Elements are compared by reference, so two groups built from distinct but equal
            // Alarm2 objects are not equal; groups built from the same alarm objects in the same
            // order are.
            if (thisList.get(i) != thatList.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses ImmutableList's hash over the alarms, which matches for any two groups that equals
        // accepts, since those share identical elements.
        return this.alarms.hashCode();
    }
}
