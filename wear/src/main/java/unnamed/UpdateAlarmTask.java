package unnamed;

import android.os.AsyncTask;

/**
 * Writes an edited alarm in the background through the {@link AlarmScheduler} (which replaces the
 * old item when the uri changed and sets the alarm's instance up again) and tells the callback.
 */
public final class UpdateAlarmTask extends AsyncTask<Void, Void, Integer> {
    private final AlarmStore store;
    private final AlarmScheduler scheduler;
    private final AlarmData oldAlarm;
    private final AlarmData newAlarm;
    private final AlarmUpdateCallback callback;

    public UpdateAlarmTask(AlarmStore store, AlarmScheduler scheduler, AlarmData oldAlarm, AlarmData newAlarm,
            AlarmUpdateCallback callback, Object unused) {
        this.store = store;
        this.scheduler = scheduler;
        this.oldAlarm = oldAlarm;
        this.newAlarm = newAlarm;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... unused) {
        if (store.get(oldAlarm.uri) == null && !oldAlarm.uri.equals(newAlarm.uri)) {
            CwLog.warnFormat("CwAlarm", "Alarm %s to update is gone", oldAlarm.uri);
        }
        return scheduler.update(oldAlarm, newAlarm);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) callback.onResult(newAlarm, result);
    }
}
