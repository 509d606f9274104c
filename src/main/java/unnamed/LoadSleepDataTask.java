/*
 * Runs fetchSleepData off the main thread for the window fixed at construction. Back on the main
 * thread, it logs the time since construction as success or failure, depending on whether the
 * status has an error. It then applies the host's settings with that status merged in.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.SystemClock;

final class LoadSleepDataTask extends AsyncTask {
    private final SleepController host;
    private final long startMillis;
    private final long endMillis;
    private final long startedAt;

    @Override
    protected final Object doInBackground(Object[] voids) {
        Void[] noWarn = (Void[])voids;
        return WellbeingSleepClient.fetchSleepData(host.context, startMillis, endMillis);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ScheduleStatus status = (ScheduleStatus) obj;
        TimingMetric timingMetric =
                status.permissionError == null
                        ? TimingMetric.FETCH_SLEEP_DATA_SUCCESS
                        : TimingMetric.FETCH_SLEEP_DATA_FAILURE;
        AlarmUtils.logTiming(startedAt, EventCategory.BEDTIME, timingMetric);
        SleepController host = this.host;
        // The current settings are read when the task finishes, not when it starts, so changes
        // made meanwhile are kept alongside the new status.
        Bedtime bedtimeSettings = host.getSettings().withScheduleStatus(status);
        host.applySettings(bedtimeSettings);
    }

    public LoadSleepDataTask(SleepController host, long startMillis, long endMillis) {
        this.host = host;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        startedAt = SystemClock.elapsedRealtime();
    }
}
