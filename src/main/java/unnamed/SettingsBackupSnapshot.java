package unnamed;

import android.net.Uri;

import java.util.Optional;
import java.util.TimeZone;

/**
 * The settings the backup keeps, read on the main thread (BackupRestoreHelper.backup runs it there
 * and then reads the fields). The fields carry the names the backup writer reads them under; in
 * the order written they are: the clock style, whether clocks show seconds (crescendoEnabled),
 * whether the home clock shows when travelling (displayClockSeconds), the home zone, the alarm
 * silence-after and snooze minutes, the alarm crescendo (ms), the volume buttons' action, the
 * week start (gestureMode), the timer ringtone, the timer crescendo (ms), timer vibrate, the
 * screensaver clock style (clockFace) and night mode (alarmVibrate), and whether bedtime is on
 * (vibrateOnTimer).
 */
public final class SettingsBackupSnapshot implements Runnable {
    private final Optional optionalSettings;
    private final DefaultRingtone uriProvider;
    private final ClockSettingsRepository settingsStore;

    public ClockStyle clockStyle;
    public boolean crescendoEnabled;
    public boolean displayClockSeconds;
    public TimeZone timeZone;
    public int autoSilence;
    public int snoozeDuration;
    public long crescendoDuration;
    public AlarmButtonAction volumeButtonSetting;
    public AlarmOrder gestureMode;
    public Uri ringtone;
    public long timerCrescendoDuration;
    public boolean timerVibrate;
    public ClockStyle clockFace;
    public boolean alarmVibrate;
    public boolean vibrateOnTimer;

    public SettingsBackupSnapshot(Optional optionalSettings, DefaultRingtone uriProvider,
            ClockSettingsRepository settingsStore) {
        this.optionalSettings = optionalSettings;
        this.uriProvider = uriProvider;
        this.settingsStore = settingsStore;
    }

    @Override
    public final void run() {
        ThreadUtils.assertMainThread();
        ClockSettingsRepository settings = this.settingsStore;
        this.clockStyle = settings.getClockStyle();
        this.crescendoEnabled = settings.isDisplayClockSeconds();
        this.displayClockSeconds = settings.isAutomaticHomeClock();
        this.timeZone = settings.getHomeTimeZone();
        this.autoSilence = settings.getAutoSilence();
        this.snoozeDuration = settings.getSnoozeDuration();
        this.crescendoDuration = settings.getAlarmCrescendoDuration();
        this.volumeButtonSetting = settings.getVolumeButtonBehavior();
        this.gestureMode = settings.getWeekStart();
        this.ringtone = this.uriProvider.getUri();
        this.timerCrescendoDuration = settings.getTimerCrescendoDuration();
        this.timerVibrate = settings.isTimerVibrate();
        this.clockFace = settings.settingsDao.getScreensaverClockStyle();
        this.alarmVibrate = settings.settingsDao.isScreensaverNightMode();
        this.vibrateOnTimer = settings.settingsDao.store.getBoolean("bedtime_enabled", false);
    }
}
