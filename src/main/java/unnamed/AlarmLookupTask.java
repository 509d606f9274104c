/*
 * Looks up an alarm by id in the background, applies the chosen date range to it through an
 * AlarmStoreOp run synchronously, and passes the result to AlarmChangeSnackbar.show on the main
 * thread.
 */
package unnamed;

import android.content.Context;

final class AlarmLookupTask extends BackgroundTask {
    /**
     * Holds the alarm id given to the constructor, not a time; doInBackground looks the alarm up
     * by it.
     */
    final long timestamp;
    final AlarmDateRange schedule;

    public AlarmLookupTask(Context context, long id, AlarmDateRange schedule) {
        super(context, true);
        this.timestamp = id;
        this.schedule = schedule;
    }

    @Override
    protected final Object doInBackground() {
        DataModel dataModel = DataModel.INSTANCE;
        Alarm2 alarm = dataModel.getAlarmById(this.timestamp);
        // The alarm may be deleted before this runs. The null result is then still passed to
        // AlarmChangeSnackbar.show.
        if (alarm == null) {
            return null;
        }
        AlarmDateRange blackout = this.schedule;

        Alarm2 result = (Alarm2) DataModel.runSynchronously(new AlarmStoreOp(dataModel, alarm, blackout, 5));
        return result;
    }

    @Override
    public final void onPostExecute(Object res) {
        Alarm2 alarm = (Alarm2) res;
        AlarmChangeSnackbar.show(alarm);
    }
}
