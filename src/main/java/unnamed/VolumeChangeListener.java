package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.android.deskclock.settings.AlarmVolumePreference;
import com.google.android.material.slider.Slider;

/**
 * The alarm-volume slider's change listener: a value the user sets becomes the alarm stream's
 * volume, and the row's icon follows it (off at 0).
 */
public final class VolumeChangeListener implements Slider.OnChangeListener {
    private final AlarmVolumePreference preference;
    private final Context context;

    public VolumeChangeListener(AlarmVolumePreference preference, Context context) {
        this.preference = preference;
        this.context = context;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, Math.round(value), 0);
        }
        this.preference.updateVolumeIcon();
    }
}
