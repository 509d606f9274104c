/*
 * One of DataModel's single-alarm operations on the alarm model, run through
 * DataModel.runSynchronously. The type picks it: 0 delete the alarm (answers whether it was
 * deleted), 1 find the alarm with the given external UUID, 2 disable the alarm, 3 enable it,
 * 4 add a deleted alarm back (the undo of its delete, SnackbarTask), 5 add a new alarm from a
 * RecurringEventBuilder, 6 find the alarm with the given id.
 */
package unnamed;

import java.util.UUID;

final class AlarmInsertOp implements ResultTask {
    private final DataModel dataModel;
    private final Object argument;
    private final int type;

    AlarmInsertOp(DataModel dataModel, Object argument, int type) {
        this.dataModel = dataModel;
        this.argument = argument;
        this.type = type;
    }

    @Override
    public Object execute() {
        AlarmModel model = (AlarmModel) this.dataModel.component.alarmModel;
        switch (this.type) {
            case 0:
                return model.deleteAlarm((Alarm2) this.argument);
            case 1:
                return model.getSnapshot().findAlarmByUuid((UUID) this.argument);
            case 2:
                return setEnabled(model, (Alarm2) this.argument, false);
            case 3:
                return setEnabled(model, (Alarm2) this.argument, true);
            case 4:
                return model.addAlarm((Alarm2) this.argument);
            case 6:
                return model.getSnapshot().findAlarmById((Long) this.argument);
            case 5:
                return model.addAlarm(toTemplate((RecurringEventBuilder) this.argument));
            default:
                throw new IllegalArgumentException("Unknown alarm operation " + this.type);
        }
    }

    /** An alarm already in the asked state is returned as it is, without a write. */
    private static Alarm2 setEnabled(AlarmModel model, Alarm2 alarm, boolean enabled) {
        Alarm2 changed = alarm.withEnabled(enabled);
        return changed == alarm ? alarm : model.updateAlarm(alarm, changed, null);
    }

    /**
     * The new alarm the builder describes, not stored yet (id -1, no instances): the message is
     * its label, skipped its delete-after-use flag, pending its weather brief, workflowId and
     * title the nodes that created and last updated it. A new alarm is never the wakeup alarm.
     */
    private static Alarm2 toTemplate(RecurringEventBuilder builder) {
        return new Alarm2(-1L, builder.externalUuid, builder.enabled, builder.hour, builder.minute, builder.weekdays,
                builder.blackout, builder.vibrate, builder.ringtone, builder.message, builder.workflowLabel,
                builder.workflowData, false, builder.skipped, builder.pending, builder.createdTime,
                builder.lastUpdatedTime, builder.deviceType, builder.workflowId, builder.title, Alarm2.EMPTY_INSTANCES);
    }
}
