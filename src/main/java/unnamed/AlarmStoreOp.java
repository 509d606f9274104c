/*
 * Stores one changed field of an alarm through the alarm model, run through
 * DataModel.runSynchronously. Type 0 gives the alarm the given ringtone (a Uri). The result is the
 * stored alarm, or the same alarm object when nothing changed.
 */
package unnamed;

import android.net.Uri;

final class AlarmStoreOp implements ResultTask {
    private final DataModel dataModel;
    private final Alarm2 alarm;
    private final Object argument;
    private final int type;

    AlarmStoreOp(DataModel dataModel, Alarm2 alarm, Object argument, int type) {
        this.dataModel = dataModel;
        this.alarm = alarm;
        this.argument = argument;
        this.type = type;
    }

    @Override
    public Object execute() {
        AlarmModel model = (AlarmModel) this.dataModel.component.alarmModel;
        switch (this.type) {
            case 0: {
                Alarm2 changed = this.alarm.withRingtone((Uri) this.argument);
                return changed == this.alarm ? this.alarm : model.updateAlarm(this.alarm, changed, null);
            }
            // Type 5 gives the alarm the given date range (an AlarmDateRange), as the alarm date
            // picker chose it (AlarmLookupTask).
            case 5: {
                Alarm2 changed = this.alarm.withBlackout((AlarmDateRange) this.argument);
                return changed == this.alarm ? this.alarm : model.updateAlarm(this.alarm, changed, null);
            }
            default:
                throw new IllegalArgumentException("Unknown alarm store " + this.type);
        }
    }
}
