package unnamed;

import android.content.Context;

public final class AlarmDisableTask extends BackgroundTask {
    final Alarm2 alarm;
    final boolean enabled;

    public AlarmDisableTask(Context context, Alarm2 _alarm, boolean _enabled) {
        super(context, true);

        this.alarm = _alarm;
        this.enabled = _enabled;
    }

    /** The alarm row's switch turned off (SwitchCheckedListener, with the alarm tasks' TaskDeps). */
    public AlarmDisableTask(TaskDeps deps, Context context, Alarm2 _alarm) {
        this(context, _alarm, false);
    }

    @Override
    protected final Object doInBackground() {
        DataModel dataModel = DataModel.INSTANCE;

        // Returns null when the alarm was deleted. The enabled flag is passed through as given,
        // and AlarmInsertOp enables (3) or disables (2) the alarm by it.
        Alarm2 oldAlarm = dataModel.getAlarmById(this.alarm.alarmId);
        if (oldAlarm == null) {
            return null;
        }

        boolean enabled = this.enabled;

        Alarm2 newAlarm = (Alarm2) DataModel.runSynchronously(new AlarmInsertOp(dataModel, oldAlarm, enabled ? 3 : 2));
        return newAlarm;
    }
}
