package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.android.deskclock.settings.AlarmVolumePreference;
import com.google.android.material.slider.Slider;

/**
 * The alarm-volume slider's touch listener: while the user drags, the default alarm sound plays
 * on the alarm stream as a preview of the chosen level; releasing the slider stops it. While the
 * preview plays, the row ignores volume changes from the system (its own writes while dragging);
 * a change seen after the release reloads the row, which then shows the stored level.
 */
public final class VolumeSliderTouchListener implements Slider.OnSliderTouchListener {
    private final AlarmVolumePreference preference;
    private Ringtone preview;

    public VolumeSliderTouchListener(AlarmVolumePreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        AlarmVolumePreference preference = this.preference;
        preference.isDragging = true;
        preference.isPreviewing = true;
        Context context = slider.getContext();
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            ringtone.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            ringtone.play();
        }
        this.preview = ringtone;
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        AlarmVolumePreference preference = this.preference;
        preference.isDragging = false;
        if (this.preview != null) {
            this.preview.stop();
            this.preview = null;
        }
        preference.isPreviewing = false;
    }
}
