package unnamed;

import android.net.Uri;

import java.util.TimeZone;

/**
 * Told of each settings change by ClockSettingsRepository's preference listener
 * (ClockSettingsChangeListener), after the new value is stored. Every callback does nothing by
 * default, so a listener overrides only the settings it follows.
 */
public interface ClockEventListener {
    default void onAlarmSyncEnabledChanged() {}

    default void onAlarmsPairedOnChanged() {}

    default void onAlarmCrescendoDurationChanged() {}

    default void onAutoSilenceChanged() {}

    default void onAutomaticHomeClockChanged() {}

    default void onClockStyleChanged(ClockStyle clockStyle) {}

    default void onDefaultAlarmRingtoneChanged(Uri ringtoneUri) {}

    default void onDisplayClockSecondsChanged() {}

    default void onHomeTimeZoneChanged(TimeZone homeTimeZone) {}

    default void onScreensaverClockStyleChanged(ClockStyle clockStyle) {}

    default void onScreensaverNightModeChanged() {}

    default void onSnoozeDurationChanged() {}

    default void onTimePickerModeChanged() {}

    default void onTimerCrescendoDurationChanged() {}

    default void onTimerRingtoneChanged(Uri ringtoneUri) {}

    default void onTimerVibrateChanged() {}

    default void onVolumeButtonBehaviorChanged(AlarmButtonAction behavior) {}

    default void onWeekStartChanged(AlarmOrder weekStart) {}

    default void onAlarmRingsOnChanged(boolean alarmRingsOn) {}
}
