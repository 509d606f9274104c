package unnamed;

import android.os.AsyncTask;

/**
 * Before a new alarm is saved: looks in the alarm store, off the main thread, for an alarm at the
 * same time on the same days, and gives the answer to the callback.
 */
public final class CreateAlarmTask extends AsyncTask<Void, Void, Boolean> {
    private final AlarmData alarm;
    private final AlarmStore alarmStore;
    private final SelectionCallback callback;

    /** The last argument is unused by this build (null). */
    public CreateAlarmTask(AlarmData alarm, AlarmStore alarmStore, SelectionCallback callback, Object unused) {
        this.alarm = alarm;
        this.alarmStore = alarmStore;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... unused) {
        return alarmStore.get(AlarmUris.buildAlarmItemUri(alarm.hour, alarm.minute, alarm.days.bits)) != null;
    }

    @Override
    protected void onPostExecute(Boolean duplicate) {
        callback.onResult(duplicate);
    }
}
