/*
 * Applies a loaded volume range, value and enabled state to the preference's slider, on the
 * condition that the holder's view is still in a window and the slider exists. The range is always
 * applied, but the value only when the user is neither previewing nor pressing the slider, so a
 * drag in progress is not overwritten.
 */
package unnamed;

import androidx.preference.PreferenceViewHolder;

import com.android.deskclock.settings.AlarmVolumePreference;
import com.google.android.material.slider.Slider;

public final class VolumeUpdateRunnable implements Runnable {
  public final AlarmVolumePreference preference;
  public final PreferenceViewHolder viewHolder;
  public final int progress;
  public final int maxProgress;
  public final int value;
  public final boolean enabled;

  public VolumeUpdateRunnable(AlarmVolumePreference preference, PreferenceViewHolder viewHolder, int progress, int maxProgress, int value, boolean enabled) {
    this.preference = preference;
    this.viewHolder = viewHolder;
    this.progress = progress;
    this.maxProgress = maxProgress;
    this.value = value;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    if (this.viewHolder.itemView.isAttachedToWindow()) {
      AlarmVolumePreference preference = this.preference;
      Slider slider = preference.volumeSlider;
      if (slider != null) {
        int maxProgress = this.maxProgress;
        // The progress field becomes the slider's lower bound and maxProgress its upper bound.
        slider.setValueFrom(this.progress);
        Slider currentSlider = preference.volumeSlider;
        currentSlider.setValueTo(maxProgress);
        if (!preference.isPreviewing && !preference.volumeSlider.isPressed()) {
          int value = this.value;
          preference.volumeSlider.setValue(value);
        }

        boolean enabled = this.enabled;
        // The enabled state and the volume icon are updated even when the value was left alone.
        preference.volumeSlider.setEnabled(enabled);
        preference.updateVolumeIcon();
      }
    }
  }
}
