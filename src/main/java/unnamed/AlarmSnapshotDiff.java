/*
 * Compares two alarm snapshots and reports which alarms were added, removed or changed. Each
 * result list is built on its first request and then cached, so repeated calls return the same
 * unmodifiable list.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AlarmSnapshotDiff {
    private List<Alarm> addedAlarms;
    private List<Alarm> removedAlarms;
    private List<Pair<Alarm, Alarm>> changedAlarms;

    public final List<Alarm> getAddedAlarms() {
        if (addedAlarms == null) {
            addedAlarms = new ArrayList<>(after.alarms);
            // `removeAll` matches with `Alarm.equals`, so an alarm counts as added only if no
            // equal alarm exists in `before`.
            addedAlarms.removeAll(before.alarms);
            addedAlarms = Collections.unmodifiableList(addedAlarms);
        }
        return addedAlarms;
    }

    public final List<Alarm> getRemovedAlarms() {
        if (removedAlarms == null) {
            removedAlarms = new ArrayList<>(before.alarms);
            removedAlarms.removeAll(after.alarms);
            removedAlarms = Collections.unmodifiableList(removedAlarms);
        }
        return removedAlarms;
    }

    /**
     * An alarm counts as changed when both snapshots hold its id but through different object
     * references. Each pair is ordered (before, after).
     */
    public final List<Pair<Alarm, Alarm>> getChangedAlarms() {
        if (changedAlarms == null) {
            changedAlarms = new ArrayList<>(after.alarms.size());
            for (Alarm a : after.alarms) {
                Alarm b = before.findAlarm(a.id);
                if (b != null) {
                    if (b != a) {
                        changedAlarms.add(Pair.create(b, a));
                    }
                }
            }
            changedAlarms = Collections.unmodifiableList(changedAlarms);
        }
        return changedAlarms;
    }

    public final AlarmSnapshot before;
    public final AlarmSnapshot after;

    public AlarmSnapshotDiff(AlarmSnapshot before, AlarmSnapshot after) {
        this.before = before;
        this.after = after;
    }
}
