/*
 * Writes each captured clock setting into the SharedPreferences of the model that owns it:
 * settingsModel, the timeZoneModel store, the alarmModel store and the timerModel store. Direct
 * edits are committed with apply(), so each key is its own asynchronous write and a failure
 * part-way leaves earlier keys saved. Numbers and enum choices are stored as strings, and
 * durations are converted from milliseconds to whole seconds. The sleep sound goes through
 * AppController.setSleepSoundUri instead of a direct edit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.TimeZone;

/** Saves the clock settings. */
public final class SaveClockSettingsTask implements Runnable {
  public final AppController           settings;
  public final ClockStyle              clockStyle;
  public final boolean                 clockSeconds;
  public final boolean                 autoClock;
  public final TimeZone                timeZone;
  public final int                     autoSilence;
  public final int                     snoozeDuration;
  public final long                    crescendoMillis;
  public final AlarmAction             volumeButtonStyle;
  public final AlarmOrder            weekStart;
  public final Uri                     sleepSound;
  public final long                    timerCrescendo;
  public final boolean                 timerVibrate;
  public final ClockStyle              screensaverStyle;
  public final boolean                 screensaverNightMode;

  public SaveClockSettingsTask(AppController settings, ClockStyle clockStyle,
      boolean clockSeconds, boolean autoClock, TimeZone timeZone, int autoSilence,
      int snoozeDuration, long crescendoMillis, AlarmAction volumeButtonStyle,
      AlarmOrder weekStart, Uri sleepSound, long timerCrescendo, boolean timerVibrate,
      ClockStyle screensaverStyle, boolean screensaverNightMode) {
    this.settings             = settings;
    this.clockStyle           = clockStyle;
    this.clockSeconds         = clockSeconds;
    this.autoClock            = autoClock;
    this.timeZone             = timeZone;
    this.autoSilence          = autoSilence;
    this.snoozeDuration       = snoozeDuration;
    this.crescendoMillis      = crescendoMillis;
    this.volumeButtonStyle    = volumeButtonStyle;
    this.weekStart            = weekStart;
    this.sleepSound           = sleepSound;
    this.timerCrescendo       = timerCrescendo;
    this.timerVibrate         = timerVibrate;
    this.screensaverStyle     = screensaverStyle;
    this.screensaverNightMode = screensaverNightMode;
  }

  @Override public final void run() {
    ThreadGuard.checkThread();
    PrefsUtil.putClockStyle(settings.dataModel.settingsModel.prefs, "clock_style", clockStyle);
    ThreadGuard.checkThread();
    settings.dataModel.settingsModel.prefs.edit()
        .putBoolean("display_clock_seconds", clockSeconds).apply();
    ThreadGuard.checkThread();
    settings.dataModel.settingsModel.prefs.edit()
        .putBoolean("automatic_home_clock", autoClock).apply();
    ThreadGuard.checkThread();
    PrefsStore timeZoneStore = settings.dataModel.timeZoneModel.getStore();
    Context context = timeZoneStore.context;
    SharedPreferences timeZonePrefs = timeZoneStore.prefs;
    // timeZone must be non-null, because getID is called before the membership check.
    String id = timeZone.getID();
    // Only store a home time zone that is among the known time zones.
    if (PrefsUtil.getTimeZones(context, System.currentTimeMillis()).contains(id)) {
      timeZonePrefs.edit().putString("home_time_zone", id).apply();
    }
    ThreadGuard.checkThread();
    settings.dataModel.settingsModel.prefs.edit()
        .putString("auto_silence", String.valueOf(autoSilence)).apply();
    ThreadGuard.checkThread();
    settings.dataModel.alarmModel.getStore().prefs.edit()
        .putString("snooze_duration", String.valueOf(snoozeDuration)).apply();
    ThreadGuard.checkThread();
    SharedPreferences alarmPrefs = settings.dataModel.alarmModel.getStore().prefs;
    // Integer division truncates, so 90500 ms is stored as "90" and anything under 1000 ms is
    // stored as "0".
    String crescendoSeconds = String.valueOf(crescendoMillis / 1000L);
    alarmPrefs.edit().putString("alarm_crescendo_duration", crescendoSeconds).apply();
    ThreadGuard.checkThread();
    settings.dataModel.alarmModel.getStore().prefs.edit()
        .putString("volume_button_setting", String.valueOf(volumeButtonStyle.ordinal())).apply();
    ThreadGuard.checkThread();
    SharedPreferences settingsPrefs = settings.dataModel.settingsModel.prefs;
    // Only the first entry of weekStart.days is stored, and the list must not be empty because
    // element 0 is read.
    String firstDay = String.valueOf(weekStart.days.get(0));
    settingsPrefs.edit().putString("week_start", firstDay).apply();
    settings.setSleepSoundUri(sleepSound);
    ThreadGuard.checkThread();
    SharedPreferences timerPrefs = settings.dataModel.timerModel.getStore().prefs;
    // The same truncation applies here: 1999 ms becomes "1".
    String timerCrescendoSeconds = String.valueOf(timerCrescendo / 1000L);
    timerPrefs.edit().putString("timer_crescendo_duration", timerCrescendoSeconds).apply();
    ThreadGuard.checkThread();
    settings.dataModel.timerModel.getStore().prefs.edit()
        .putBoolean("timer_vibrate", timerVibrate).apply();
    ThreadGuard.checkThread();
    // This is the same helper as the clock style write, but the value goes under the screensaver
    // key.
    PrefsUtil.putClockStyle(settings.dataModel.settingsModel.prefs, "screensaver_clock_style",
        screensaverStyle);
    ThreadGuard.checkThread();
    settings.dataModel.settingsModel.prefs.edit()
        .putBoolean("screensaver_night_mode", screensaverNightMode).apply();
  }
}
