package unnamed;

import com.android.deskclock.settings.AlarmVolumePreference;

public final class VolumeUpdateRunnable implements Runnable {
  public final AlarmVolumePreference preference;
  public final PreferenceItemHolder viewHolder;
  public final int progress;
  public final int maxProgress;
  public final int value;
  public final boolean enabled;

  public VolumeUpdateRunnable(AlarmVolumePreference preference, PreferenceItemHolder viewHolder, int progress, int maxProgress, int value, boolean enabled) {
    this.preference = preference;
    this.viewHolder = viewHolder;
    this.progress = progress;
    this.maxProgress = maxProgress;
    this.value = value;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    // Nothing happens once the row's view is detached or the slider is null, so a late result is
    // dropped.
    if (this.viewHolder.instance.isAttachedToWindow()) {
      AlarmVolumePreference preference = this.preference;
      SliderBase slider = preference.volumeSlider;
      if (slider != null) {
        int maxProgress = this.maxProgress;
        slider.h = this.progress;
        slider.k = true;
        slider.postInvalidate();
        SliderBase currentSlider = preference.volumeSlider;
        currentSlider.i = maxProgress;
        currentSlider.k = true;
        currentSlider.postInvalidate();
        // The slider value is left alone while previewing or while the user presses the slider, so
        // an ongoing drag is not overwritten.
        if (!preference.isPreviewing && !preference.volumeSlider.isPressed()) {
          int value = this.value;
          preference.volumeSlider.o(value);
        }

        boolean enabled = this.enabled;
        preference.volumeSlider.setEnabled(enabled);
        preference.updateVolumeIcon();
      }
    }
  }
}
