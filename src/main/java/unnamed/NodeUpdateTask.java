package unnamed;

import java.util.UUID;

/**
 * Stores on a phone alarm what the full sync with the DataClient gave it (see
 * WearableAlarmSyncModel's task 16): kind 12 a new external uuid, kind 13 this phone's node id as
 * the creating and last-updating node. Runs on AlarmThread.
 */
public final class NodeUpdateTask implements Runnable {
    private final Object alarm;
    private final Object value;
    private final int kind;

    public NodeUpdateTask(Object alarm, Object value, int kind, byte[] unused) {
        this.alarm = alarm;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        Alarm2 alarm = (Alarm2) this.alarm;
        Alarm2 updated;
        switch (kind) {
            case 12:
                updated = alarm.withExternalUuid((UUID) value);
                break;
            case 13:
                updated = alarm.withCreatedByNode((String) value).withLastUpdatedByNode((String) value);
                break;
            default:
                throw new IllegalArgumentException("Unknown node update " + kind);
        }
        // Stores the changed alarm (DataModel.updateAlarm with an instance dismisses that instance).
        ((AlarmModel) DataModel.INSTANCE.component.alarmModel).updateAlarm(alarm, updated, null);
    }
}
