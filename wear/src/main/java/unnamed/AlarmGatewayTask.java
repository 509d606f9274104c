package unnamed;

import android.os.AsyncTask;

import com.google.android.deskclock.AlarmGatewayActivity;


/**
 * Counts the watch's alarms for the alarm gateway, off the main thread, and hands the count to it.
 * The alarm items are those of the watch's alarm store (this build keeps the app's /cw_alarm data
 * items there, see {@link AlarmStore}), read from its device-protected preferences.
 */
public final class AlarmGatewayTask extends AsyncTask<Void, Void, AlarmCountResult> {
    private final AlarmGatewayActivity activity;

    public AlarmGatewayTask(AlarmGatewayActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    protected AlarmCountResult doInBackground(Void... unused) {
        AlarmStore store = new AlarmStore(activity);
        store.load();
        return new AlarmCountResult(store.alarms(), com.google.android.gms.common.api.Status.RESULT_SUCCESS);
    }

    @Override
    protected void onPostExecute(AlarmCountResult result) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            result.release();
            return;
        }
        activity.onResult(result);
    }
}
