/*
 * Listens for clock settings changes but acts only on a new default alarm ringtone, refreshing the
 * DefaultRingtone it was built with. Every other callback does nothing except Kotlin's null checks
 * on its arguments.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.util.TimeZone;

public final class SettingsChangeListener implements ClockEventListener {

  private final DefaultRingtone settingsManager;

  public SettingsChangeListener(DefaultRingtone ringtoneSettingsManager) {
    // A null argument throws here at construction, not later at the first ringtone change.
    Intrinsics.checkNotNullParameter(ringtoneSettingsManager, "ringtoneSettingsManager");
    this.settingsManager = ringtoneSettingsManager;
  }

  /**
   * Callbacks without arguments are empty: these settings have no effect on the default ringtone.
   */
  @Override
  public final void onVibrationChanged(boolean enabled) {
  }

  @Override
  public final void onSnoozeLengthChanged() {
  }

  @Override
  public final void onAlarmButtonBehaviorChanged(AlarmButtonAction newBehavior) {
    // Only the null check runs; a null behavior throws from Intrinsics, naming the parameter, even
    // though the value is otherwise ignored.
    Intrinsics.checkNotNullParameter(newBehavior, "newBehavior");
  }

  @Override
  public final void onTimerRingtoneChanged(Uri newRingtoneUri) {
    // A timer ringtone change leaves the default alarm ringtone alone, so only the argument is
    // checked.
    Intrinsics.checkNotNullParameter(newRingtoneUri, "newRingtoneUri");
  }

  @Override
  public final void onCrescendoDurationChanged() {
  }

  @Override
  public final void onClockStyleChanged(ClockStyle newClockStyle) {
    Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
  }

  @Override
  public final void onHomeTimeZoneChanged(TimeZone newTimeZone) {
    Intrinsics.checkNotNullParameter(newTimeZone, "newTimeZone");
  }

  @Override
  public final void onScreensaverClockStyleChanged(ClockStyle newClockStyle) {
    Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
  }

  @Override
  public final void onDefaultAlarmRingtoneChanged(Uri newRingtoneUri) {
    Intrinsics.checkNotNullParameter(newRingtoneUri, "newRingtoneUri");
    // The new uri is only null-checked and is not passed on; refresh is called without arguments.
    this.settingsManager.refresh();
  }

  @Override
  public final void onAlarmOrderChanged(AlarmOrder newOrder) {
    Intrinsics.checkNotNullParameter(newOrder, "newOrder");
  }

  @Override
  public final void onAutoSilenceChanged() {
  }

  @Override
  public final void onWeekStartChanged() {
  }

  @Override
  public final void onAutoHomeClockChanged() {
  }

  @Override
  public final void onDisplaySecondsChanged() {
  }

  @Override
  public final void onVolumeButtonBehaviorChanged() {
  }

  @Override
  public final void onFlipActionChanged() {
  }

  @Override
  public final void onShakeActionChanged() {
  }

  @Override
  public final void onTimerVibrateChanged() {
  }

  @Override
  public final void onDateFormatChanged() {
  }
}
