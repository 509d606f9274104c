/*
 * Fetches the wind-down label off the main thread and logs how long the fetch took. It stores the
 * label into the host's current settings only when it differs. applySettings is then called either
 * way, with an empty label when the fetch failed.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.Objects;

final class LoadWindDownTask extends AsyncTask {
    private final SleepController host;
    private final long startedAt;

    @Override
    protected final Object doInBackground(Object[] voids) {
        Void[] noWarn = (Void[])voids;
        return WellbeingSleepClient.fetchWindDownData(host.context);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        AlarmUtils.logTiming(
                startedAt,
                EventCategory.BEDTIME,
                TimingMetric.FETCH_WIND_DOWN_DESCRIPTION);
        SleepController host = this.host;
        String string = (String)obj;
        Bedtime bedtimeSettings = host.getSettings();
        // A failed fetch returns "", so a previously stored label is replaced by the empty string.
        if (!Objects.equals(bedtimeSettings.label, string)) {
            BedtimeBuilder builder = bedtimeSettings.toBuilder();
            builder.label = string;
            bedtimeSettings = new Bedtime(builder);
        }
        host.applySettings(bedtimeSettings);

    }

    public LoadWindDownTask(SleepController host) {
        this.host = host;
        startedAt = SystemClock.elapsedRealtime();
    }
}
