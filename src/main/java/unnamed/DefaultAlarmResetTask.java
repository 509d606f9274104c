/*
 * Points each alarm whose ringtone URI maps to the requested RingtoneType back at the system
 * default alarm sound, as a BackgroundTask that returns no result. Alarms with no ringtone are
 * skipped.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task that resets alarms whose ringtone belongs to the given type
 * to the default alarm sound.
 */
final class DefaultAlarmResetTask extends BackgroundTask {

    private final RingtoneType request;
    private final AlarmStateManager dataStore;
    private final Uri defaultAlarmUri;

    public DefaultAlarmResetTask(final Context context,
                                 final RingtoneType request,
                                 final AlarmStateManager dataStore) {
        super(context);
        this.request = request;
        this.dataStore = dataStore;
        // Read once at construction and shared by every alarm updated in one run.
        this.defaultAlarmUri = Settings.System.DEFAULT_ALARM_ALERT_URI;
    }

    @Override
    protected final Object computeInBackground() {
        // Iterates a copy of the store's list, so writes made through setAlarmRingtone during the
        // loop cannot change which alarms are visited.
        List<Alarm> alarms = new ArrayList<Alarm>(this.dataStore.getUnmodifiableAlarms());
        for (int i = 0, alarmsSize = alarms.size(); i < alarmsSize; i++) {
            Alarm alarm = alarms.get(i);
            final Uri ringtoneUri = alarm.getRingtone();
            if (ringtoneUri != null && RingtoneType.fromUri(ringtoneUri) == request) {
                this.dataStore.setAlarmRingtone(alarm, this.defaultAlarmUri);
            }
        }
        return null;
    }
}
