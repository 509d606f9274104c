package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * What the alarm tasks (create, skip, snooze, time text, snackbar, calendar, ringtone sync) run
 * with, built by DepsProvider: the app context, the event tracker, the SharedHolder (work profile,
 * home time zone), the clock, the bedtime model, the ringtone event logger and the default
 * ringtone. The tasks read the fields by role and cast them.
 */
public final class TaskDeps {
    public final Object context;
    public final Object analytics;
    public final Object sharedHolder;
    public final Object clock;
    public final Object bedtimeModel;
    public final Object metricsLogger;
    public final Object defaultRingtone;

    public TaskDeps(Context context, ClearcutEventTrackerImpl analytics, SharedHolder sharedHolder, Clock clock, Object bedtimeModel, SoundEventLogger metricsLogger, DefaultRingtone defaultRingtone) {
        this.context = context;
        this.analytics = analytics;
        this.sharedHolder = sharedHolder;
        this.clock = clock;
        this.bedtimeModel = bedtimeModel;
        this.metricsLogger = metricsLogger;
        this.defaultRingtone = defaultRingtone;
    }

    /**
     * Gives the alarm the chosen ringtone in the background; when the alarm still exists, the
     * ringtone also becomes the default for new alarms (UriSyncTask).
     */
    public final void setAlarmRingtone(long alarmId, Uri uri) {
        new UriSyncTask(this, (Context) this.context, alarmId, uri).execute();
    }

    /**
     * Deletes the alarm in the background (AlarmDeleteWithUndoTask); once it is gone, the app's snackbar
     * says so and offers to undo, which stores the alarm again (MultiClickListener kind 1).
     */
    public final void deleteAlarm(Alarm2 alarm) {
        new AlarmDeleteWithUndoTask(this, (Context) this.context, alarm).execute();
    }
}
