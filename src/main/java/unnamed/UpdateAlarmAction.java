package unnamed;

import java.util.Calendar;

/**
 * Snoozes one instance of an alarm for the given number of minutes counted from the given time
 * (when the watch's user snoozed it), through the alarm model; run through
 * DataModel.runSynchronously. Returns the stored alarm.
 */
final class UpdateAlarmAction implements ResultTask {
    private final DataModel dataModel;
    private final Alarm2 alarm;
    private final AlarmInstance2 instance;
    private final int minutes;
    private final Calendar from;

    UpdateAlarmAction(DataModel dataModel, Alarm2 alarm, AlarmInstance2 instance, int minutes, Calendar from) {
        this.dataModel = dataModel;
        this.alarm = alarm;
        this.instance = instance;
        this.minutes = minutes;
        this.from = from;
    }

    @Override
    public Object execute() {
        AlarmModel model = (AlarmModel) this.dataModel.component.alarmModel;
        return model.snoozeFrom(this.alarm, this.instance, this.from, this.minutes);
    }
}
