/*
 * Sets a new time on an alarm through the alarm model, run through DataModel.runSynchronously.
 * An alarm already at that time is returned as it is.
 */
package unnamed;

final class AlarmTimeUpdate implements ResultTask {
    private final DataModel dataModel;
    private final Alarm2 alarm;
    private final int hour;
    private final int minute;

    AlarmTimeUpdate(DataModel dataModel, Alarm2 alarm, int hour, int minute) {
        this.dataModel = dataModel;
        this.alarm = alarm;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public Object execute() {
        AlarmModel model = (AlarmModel) this.dataModel.component.alarmModel;
        Alarm2 changed = this.alarm.withTime(this.hour, this.minute);
        return changed == this.alarm ? this.alarm : model.updateAlarm(this.alarm, changed, null);
    }
}
