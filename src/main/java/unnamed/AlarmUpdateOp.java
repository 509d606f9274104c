/*
 * Moves one instance of an alarm to a new state through the alarm model, run through
 * DataModel.runSynchronously. Type 1 dismisses the instance for the given missed reason (an
 * Optional); type 3 applies the given AlarmState3 with no reason.
 */
package unnamed;

import java.util.Optional;

final class AlarmUpdateOp implements ResultTask {
    private final DataModel dataModel;
    private final Alarm2 alarm;
    private final AlarmInstance2 instance;
    private final Object argument;
    private final int type;

    AlarmUpdateOp(DataModel dataModel, Alarm2 alarm, AlarmInstance2 instance, Object argument, int type) {
        this.dataModel = dataModel;
        this.alarm = alarm;
        this.instance = instance;
        this.argument = argument;
        this.type = type;
    }

    @Override
    public Object execute() {
        AlarmModel model = (AlarmModel) this.dataModel.component.alarmModel;
        switch (this.type) {
            case 1:
                return model.setStateWithReason(this.alarm, this.instance, AlarmState3.DISMISSED, (Optional) this.argument, null);
            case 3:
                return model.setStateWithReason(this.alarm, this.instance, (AlarmState3) this.argument, Optional.empty(), null);
            default:
                throw new IllegalArgumentException("Unknown instance update " + this.type);
        }
    }
}
