/*
 * Background task that applies a newly chosen ringtone uri to one alarm and then tells the alarm
 * model about it on the main thread. doWork runs the update synchronously and returns the updated
 * alarm, or null for an unknown alarm id; deliverResult does nothing for null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class AlarmRingtoneLoader extends WakeLockTask {
    private final long alarmId;
    private final Uri uri;

    public AlarmRingtoneLoader(Context context, long alarmId, Uri uri) {
        super(context);
        this.alarmId = alarmId;
        this.uri = uri;
    }

    @Override
    protected final Object doWork() {
        final Alarm alarm = AppController.instance.getAlarm(alarmId);
        if (alarm == null) {
            return null;
        }

        final Alarm updated = (Alarm) AppController.executeSync(new AlarmRingtoneUpdate(AppController.instance, alarm, uri));
        // Reference comparison: the selection is logged only when the update returned a different
        // object than the one passed in.
        if (alarm != updated) {
            Analytics.logUriEvent(EventCategory.ALARM_RINGTONE, UserAction.SELECT, uri);
        }

        return updated;
    }

    @Override
    protected final void deliverResult(Object result) {
        final Alarm updated = (Alarm) result;
        if (updated == null) {
            return;
        }

        Utils.enforceMainLooper();
        AppController.instance.models.alarmModel.onRingtoneChanged(uri);
    }
}
