package unnamed;

import android.content.Context;

/**
 * Sets a picked time on an alarm, read again by id (it may have changed or gone meanwhile), in the
 * background through DataModel (the alarm tab's time text, AlarmIdTimeCallback).
 */
final class AlarmTimeUpdateTask extends BackgroundTask<Alarm2> {
    final long alarmId;
    final int hour;
    final int minute;

    AlarmTimeUpdateTask(Context context, long alarmId, int hour, int minute) {
        super(context, true);
        this.alarmId = alarmId;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    protected final Alarm2 doInBackground() {
        DataModel dataModel = DataModel.INSTANCE;
        Alarm2 alarm = dataModel.getAlarmById(alarmId);
        return alarm == null ? null : dataModel.setAlarmTime(alarm, hour, minute);
    }
}
