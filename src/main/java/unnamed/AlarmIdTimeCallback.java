/*
 * Time-set callback for one existing alarm: passes the alarm id to ClockRegistry.setDuration, then
 * starts a background AlarmTimeUpdateTask with the picked hour and minute.
 */
package unnamed;

import android.content.Context;

public final class AlarmIdTimeCallback implements OnTimeSetCallback {
    public final long alarmId;

    public AlarmIdTimeCallback(long alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public final void onTimeSet(Context context, int hourOfDay, int minute) {
        ClockRegistry.INSTANCE.setDuration(alarmId);
        new AlarmTimeUpdateTask(context, alarmId, hourOfDay, minute).execute();
    }
}
