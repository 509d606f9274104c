/*
 * Loads wind-down data on a background thread and copies its sleep sound title and names into the
 * model's settings, logging how long the load took. Fields the response marks absent, or a null
 * response, become empty strings, so stale values are cleared rather than kept.
 */
package unnamed;

import android.os.AsyncTask;

final class BedtimeTitleLoadTask extends AsyncTask<Void, Void, WindDownData> {
    private final BedtimeModelImpl model;
    private final Clock clock;
    private final long startedAt;
    private final ClearcutEventTrackerImpl logger;

    public BedtimeTitleLoadTask(BedtimeModelImpl model, Clock clock, ClearcutEventTrackerImpl logger) {
        this.model = model;
        this.clock = clock;
        // Timing starts at construction, not at execute, so the logged duration includes any time
        // the task waits in the queue.
        this.startedAt = clock.elapsedRealtime();
        this.logger = logger;
    }

    @Override
    protected WindDownData doInBackground(Void... params) {
        return WellbeingApi.loadWindDownData(model.context);
    }

    @Override
    protected void onPostExecute(WindDownData windDownResponse) {
        long timeToLoadMillis = this.clock.elapsedRealtime() - this.startedAt;
        this.logger.logPlaybackEvent(34, null, timeToLoadMillis);
        if (windDownResponse == null) {
            this.model.applySettings(this.model.getSettings()
            .withSleepSoundTitle("").withSleepSoundNames("", ""));
            return;
        }
        BedtimeSettings currentSettings = this.model.getSettings().withSleepSoundTitle(
                (windDownResponse.bitField & 1) != 0 ? windDownResponse.sleepSoundTitle : "");
        BedtimeSettings updatedSettings;
        // Bit 2 of the response marks the names message as present; within that message bit 1
        // marks the title and bit 2 the subtitle, e.g. namesBits 1 yields (title, "").
        if ((windDownResponse.bitField & 2) != 0) {
            SleepSoundNames sleepSoundNames = windDownResponse.sleepSoundNames;
            if (sleepSoundNames == null) {
                sleepSoundNames = SleepSoundNames.DEFAULT_INSTANCE;
            }
            int namesBits = sleepSoundNames.bitField;
            updatedSettings = currentSettings.withSleepSoundNames(
                    (namesBits & 1) != 0 ? sleepSoundNames.title : "",
                    (namesBits & 2) != 0 ? sleepSoundNames.subtitle : "");
        } else {
            updatedSettings = currentSettings.withSleepSoundNames("", "");
        }
        this.model.applySettings(updatedSettings);
    }
}
