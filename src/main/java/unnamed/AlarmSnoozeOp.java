/*
 * Snoozes one instance of an alarm for the given number of minutes through the alarm model, run
 * through DataModel.runSynchronously.
 */
package unnamed;

import java.util.Optional;

final class AlarmSnoozeOp implements ResultTask {
    private final DataModel dataModel;
    private final Alarm2 alarm;
    private final AlarmInstance2 instance;
    private final int minutes;

    AlarmSnoozeOp(DataModel dataModel, Alarm2 alarm, AlarmInstance2 instance, int minutes) {
        this.dataModel = dataModel;
        this.alarm = alarm;
        this.instance = instance;
        this.minutes = minutes;
    }

    @Override
    public Object execute() {
        AlarmModel model = (AlarmModel) this.dataModel.component.alarmModel;
        // A null snapshot lets the model work on its current one.
        return model.setInstanceState(this.alarm, this.instance, AlarmState3.SNOOZED, Optional.empty(), null, this.minutes);
    }
}
