package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Removes the alarm item at a uri from the alarm store in the background (an alarm screen deletes
 * an alarm, or drops its old item when its days, and so its uri, change); the alarm's pending
 * instance is then dropped by AlarmManagerService's setup_next_alarm (see {@link AlarmScheduler#dropInstanceIntent}).
 */
public final class AlarmUriTask extends AsyncTask<Void, Void, Integer> {
    private final AlarmStore store;
    private final Uri uri;
    private final AlarmTaskCallback callback;

    public AlarmUriTask(AlarmStore store, Uri uri, AlarmTaskCallback callback) {
        this.store = store;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... unused) {
        boolean removed = store.remove(uri);
        CwLog.debugFormat("CwAlarm", "Removed alarm item %s: %b", uri, removed);
        return removed ? 0 : 1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) callback.onResult(result);
    }
}
