/*
 * Reloads the volume preference when system settings change, except in three cases. The first
 * notification after isStopping is set only clears that flag, changes during a preview are
 * skipped, and a reload happens only while the slider exists and is attached to a window.
 */
package unnamed;

import androidx.preference.PreferenceViewHolder;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.android.deskclock.settings.AlarmVolumePreference;
import com.google.android.material.slider.Slider;

import java.util.Objects;

public final class VolumeSettingsObserver extends ContentObserver {
  final Context context;
  final PreferenceViewHolder viewHolder;
  final AlarmVolumePreference preference;

  public VolumeSettingsObserver(AlarmVolumePreference preference, Handler handler, Context context, PreferenceViewHolder viewHolder) {
    super(handler);
    this.context = context;
    this.viewHolder = viewHolder;
    Objects.requireNonNull(preference);
    this.preference = preference;
  }

  @Override
  public final void onChange(boolean selfChange) {
    AlarmVolumePreference preference = this.preference;
    if (preference.isStopping) {
      // A single isStopping swallows exactly one notification, whichever setting it came from.
      preference.isStopping = false;
    } else {
      if (!preference.isPreviewing) {
        Slider slider = preference.volumeSlider;
        // This check stops a reload into a slider that has not been bound yet or has left the
        // window.
        if (slider != null && slider.isAttachedToWindow()) {
          preference.initVolumeAsync(this.context, this.viewHolder);
        }
      }
    }
  }
}
