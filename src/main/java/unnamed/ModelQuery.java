/*
 * One of DataModel's alarm queries over the alarm model's current snapshot, run through
 * DataModel.runSynchronously. The type picks the query: 2 every alarm, 3 re-apply the snapshot
 * (reschedule and notify), 4 the enabled alarms, 5 the next alarm instance, 6 the firing instance.
 * Type 8 halts the sunrise (the user's halt on the ringing screen).
 */
package unnamed;

import com.google.common.collect.ImmutableList;

final class ModelQuery implements ResultTask {
    private final DataModel dataModel;
    private final int type;

    ModelQuery(DataModel dataModel, int type) {
        this.dataModel = dataModel;
        this.type = type;
    }

    @Override
    public Object execute() {
        AlarmModel model = (AlarmModel) this.dataModel.component.alarmModel;
        AlarmInstanceGroup snapshot = model.getSnapshot();
        switch (this.type) {
            case 2:
                return snapshot.alarms;
            case 3:
                // Nothing changes; applying the snapshot as it is refreshes the schedule and the
                // notifications and tells the listeners.
                model.applySnapshot(snapshot, true);
                return null;
            case 4:
                return (ImmutableList) snapshot.alarms.stream().filter(new AlarmInstanceFilter(15))
                        .collect(ImmutableList.toImmutableList());
            case 5:
                // Only active instances that are not predismissed count as the next alarm.
                return snapshot.findEarliestInstance();
            case 6:
                return snapshot.findFirstSortedInstance();
            case 8:
                // The user halted the sunrise on the ringing screen: every sunrising instance goes
                // back to HIGH_NOTIFICATION, logged with halt reason 4 (sunrise halted by user;
                // 3 is an undocked device, as ReloadAlarmsTask passes).
                model.markHighNotificationInstances(4);
                return null;
            default:
                throw new IllegalArgumentException("Unknown alarm query " + this.type);
        }
    }
}
