package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

import androidx.preference.PreferenceViewHolder;

import com.android.deskclock.settings.AlarmVolumePreference;

/**
 * Reads the alarm stream's volume range and level, and whether alarms may sound under the current
 * do-not-disturb filter, off the main thread (the alarm-volume row's load, case 10 of the
 * TaskRunnable catch-all), then hands the values to the row on its main executor.
 */
public final class AlarmVolumeLoadTask implements Runnable {
    private final AlarmVolumePreference preference;
    private final Context context;
    private final PreferenceViewHolder holder;

    public AlarmVolumeLoadTask(AlarmVolumePreference preference, Context context, PreferenceViewHolder holder) {
        this.preference = preference;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final void run() {
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        int min = audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM);
        // The reported volume is clamped into [min, max]: with min 1 and max 7, 0 becomes 1.
        int volume = Math.max(min, Math.min(max, audioManager.getStreamVolume(AudioManager.STREAM_ALARM)));
        NotificationManager notificationManager =
                (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean alarmsAllowed;
        if (notificationManager != null) {
            int filter = notificationManager.getCurrentInterruptionFilter();
            // Alarms are muted under "none", or under "priority" when the policy leaves out alarms.
            alarmsAllowed = !(filter == NotificationManager.INTERRUPTION_FILTER_NONE
                    || (filter == NotificationManager.INTERRUPTION_FILTER_PRIORITY
                    && (notificationManager.getNotificationPolicy().priorityCategories
                            & NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS) == 0));
        } else {
            alarmsAllowed = true;
        }
        this.preference.mainExecutor.execute(
                new VolumeUpdateRunnable(this.preference, this.holder, min, max, volume, alarmsAllowed));
    }
}
