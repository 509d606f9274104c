/*
 * Applies restored settings in one pass. It writes clock, alarm and timer values into the settings
 * SharedPreferences, settles the home time zone and stores the ringtone. It also updates
 * screensaver style and night mode when screensaver settings exist, and sets bedtime enabled. The
 * constructor captures every value, so the task can be built on one thread and run later; several
 * steps call ThreadUtils.assertMainThread, so run must execute on the main thread. Each preference
 * edit is applied on its own with apply(), which writes to disk asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Objects;
import java.util.Optional;

import java.util.Locale;
import java.util.TimeZone;

public final class RestoreSettingsTask implements Runnable {
    public final BackupRestoreHelper manager;
    public final ClockStyle clockStyle;
    public final boolean displayClockSeconds;
    public final boolean automaticHomeClock;
    public final DataModel appState;
    public final TimeZone timeZone;
    public final int autoSilence;
    public final int snoozeDuration;
    public final long crescendoDuration;
    public final AlarmButtonAction volumeButtonSetting;
    public final AlarmOrder gestureMode;
    public final Uri ringtone;
    public final long timerCrescendoDuration;
    public final boolean timerVibrate;
    public final ClockStyle clockFace;
    public final boolean alarmVibrate;
    public final boolean bedtimeEnabled;

    public RestoreSettingsTask(BackupRestoreHelper manager, ClockStyle clockStyle, boolean displayClockSeconds, boolean automaticHomeClock, DataModel appState, TimeZone timeZone, int autoSilence, int snoozeDuration, long crescendoDuration, AlarmButtonAction volumeButtonSetting, AlarmOrder gestureMode, Uri ringtone, long timerCrescendoDuration, boolean timerVibrate, ClockStyle clockFace, boolean alarmVibrate, boolean bedtimeEnabled) {

        this.manager = manager;
        this.clockStyle = clockStyle;
        this.displayClockSeconds = displayClockSeconds;
        this.automaticHomeClock = automaticHomeClock;
        this.appState = appState;
        this.timeZone = timeZone;
        this.autoSilence = autoSilence;
        this.snoozeDuration = snoozeDuration;
        this.crescendoDuration = crescendoDuration;
        this.volumeButtonSetting = volumeButtonSetting;
        this.gestureMode = gestureMode;
        this.ringtone = ringtone;
        this.timerCrescendoDuration = timerCrescendoDuration;
        this.timerVibrate = timerVibrate;
        this.clockFace = clockFace;
        this.alarmVibrate = alarmVibrate;
        this.bedtimeEnabled = bedtimeEnabled;
    }

    @Override public final void run() {
        BackupRestoreHelper manager = this.manager;
        ClockSettingsRepository settings = manager.settingsStore;

        SharedPreferences prefs = settings.settingsDao.store;
        // Locale.US keeps the lowercase name free of locale-specific case rules, so the same
        // constant always yields the same stored key.
        prefs.edit().putString("clock_style", clockStyle.name().toLowerCase(Locale.US)).apply();

        prefs.edit().putBoolean("display_clock_seconds", displayClockSeconds).apply();
        prefs.edit().putBoolean("automatic_home_clock", automaticHomeClock).apply();

        // Either flag a home time zone mismatch or write the restored home time zone.
        {
            DataModel appState = this.appState;
            TimeZone timeZone = this.timeZone;

            // When the home clock is enabled and its time zone can be read, the restored zone is
            // only compared, never written. A difference just raises the mismatch flag.
            if (manager.clock.isEnabled() && manager.clock.canReadHomeTimeZone()) {
                TimeZone currentTimeZone = manager.clock.getTimeZone();
                // Compares IDs in a null-safe way, so two null zones count as equal.
                if (!Objects.equals(currentTimeZone != null ? currentTimeZone.getID() : null,
                (timeZone != null ? timeZone.getID() : null))) {
                    manager.alarmSettings.setRestoreHomeTzMismatch(true);
                }
            } else {
                ThreadUtils.assertMainThread();
                ClockSettingsRepository citySettings = ((CityManager) appState.component.cityModel).dataSource;
                // Writes the restored zone only when the city data source's provider cannot read a
                // home zone itself.
                if (!citySettings.timeZoneProvider.canReadHomeTimeZone()) {
                    citySettings.settingsDao.setHomeTimeZone(timeZone);
                }
            }
        }

        // Update settings.
        {
            DataModel appState = this.appState;
            int autoSilence = this.autoSilence;
            int snoozeDuration = this.snoozeDuration;
            long crescendoDuration = this.crescendoDuration;
            AlarmButtonAction volumeButtonSetting = this.volumeButtonSetting;
            AlarmOrder gestureMode = this.gestureMode;
            Uri ringtone = this.ringtone;
            long timerCrescendoDuration = this.timerCrescendoDuration;
            boolean timerVibrate = this.timerVibrate;

            prefs.edit().putString("auto_silence", String.valueOf(autoSilence)).apply();
            ThreadUtils.assertMainThread();
            prefs.edit().putString("snooze_duration", String.valueOf(snoozeDuration)).apply();

            ThreadUtils.assertMainThread();
            PreferencesHolder alarmPrefs = settings.settingsDao;
            // alarmPrefs.store is the same SharedPreferences as prefs. Durations are stored as
            // whole seconds in string form, so 30000 ms becomes "30" and any sub-second remainder
            // is dropped.
            alarmPrefs.store.edit()
            .putString("alarm_crescendo_duration", String.valueOf(crescendoDuration / 1000L))
            .apply();

            ThreadUtils.assertMainThread();
            // Stored as the ordinal in string form; ordinal 1 becomes "1", so the enum order must
            // stay stable.
            prefs.edit().putString("volume_button_setting", String.valueOf(volumeButtonSetting.ordinal())).apply();
            settings.saveWeekStart(gestureMode);

            // The ringtone may be null when stringToUri could not resolve it.
            manager.uriProvider.setUri(ringtone);

            ThreadUtils.assertMainThread();
            SharedPreferences timerPrefs = prefs;
            timerPrefs.edit()
            .putString("timer_crescendo_duration", String.valueOf(timerCrescendoDuration / 1000L))
            .apply();

            ThreadUtils.assertMainThread();
            prefs.edit().putBoolean("timer_vibrate", timerVibrate).apply();
        }

        // Update screensaver settings.
        Optional optionalSettings = manager.optionalSettings;
        // Only the consumer's captured field is read below; the consumer itself is not invoked.
        ClockStyleConsumer c2 = new ClockStyleConsumer(clockFace, 6);
        // Screensaver settings are optional, so both screensaver updates are skipped when they are
        // absent.
        if (optionalSettings.isPresent()) {
            Object holder = optionalSettings.get();
            Object style = c2.captured;
            ((StateHolder) ((SharedHolder) holder).value).setScreensaverClockStyle((ClockStyle) style);
        }

        // Update screensaver night mode.
        FlagSetConsumer c3 = new FlagSetConsumer(alarmVibrate);
        // The value passed as alarmVibrate is the one that sets screensaver night mode.
        if (optionalSettings.isPresent()) {
            Object holder = optionalSettings.get();
            boolean enabled = c3.enabled;
            ((StateHolder) ((SharedHolder) holder).value).setScreensaverNightMode(enabled);
        }

        // Update bedtime enabled.
        settings.setBedtimeEnabled(bedtimeEnabled);
    }
}
