/*
 * Writes a captured set of clock, alarm, timer and screensaver settings to storage when run. The
 * constructor stores every value, and run writes each one through the facade's models into the
 * settings, time-zone, alarm and timer preference stores, plus the timer ringtone through
 * setTimerRingtoneUri. The fields have the same names and types as those SettingsSnapshot fills,
 * so a snapshot's values fit the constructor directly. Writes happen one after another in a fixed
 * order with no rollback, so an exception partway through leaves the earlier keys already changed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.TimeZone;

public final class SettingsWriter implements Runnable {
  private final ClockFacade facade;
  private final ClockStyle clockStyle;
  private final boolean showSeconds;
  private final boolean autoLocaltime;
  private final TimeZone timeZone;
  private final int autosilenceAlarms;
  private final int snoozeLength;
  private final long alarmCrescendoDuration;
  private final AlarmAction volumeButtonSetting;
  private final AlarmOrder weekOrder;
  private final Uri sleepSoundUri;
  private final long timerCrescendoDuration;
  private final boolean timerVibrate;
  private final ClockStyle screensaverClockStyle;
  private final boolean screensaverNightMode;

  /**
   * The parameter bool becomes showSeconds. Every value is only captured here and checked by
   * nothing, so run writes exactly what was passed in.
   */
  public SettingsWriter(ClockFacade facade, ClockStyle style, boolean bool, boolean autoLocaltime, TimeZone timeZone, int autosilenceAlarms, int snoozeLength, long alarmCrescendoDuration, AlarmAction volumeButtonSetting, AlarmOrder weekOrder, Uri sleepSoundUri, long timerCrescendoDuration, boolean timerVibrate, ClockStyle screensaverClockStyle, boolean screensaverNightMode) {
    this.facade = facade;
    this.clockStyle = style;
    this.showSeconds = bool;
    this.autoLocaltime = autoLocaltime;
    this.timeZone = timeZone;
    this.autosilenceAlarms = autosilenceAlarms;
    this.snoozeLength = snoozeLength;
    this.alarmCrescendoDuration = alarmCrescendoDuration;
    this.volumeButtonSetting = volumeButtonSetting;
    this.weekOrder = weekOrder;
    this.sleepSoundUri = sleepSoundUri;
    this.timerCrescendoDuration = timerCrescendoDuration;
    this.timerVibrate = timerVibrate;
    this.screensaverClockStyle = screensaverClockStyle;
    this.screensaverNightMode = screensaverNightMode;
  }

  @Override
  public void run() {
    ClockFacade persister = facade;
    ClockStyle clockStyle = this.clockStyle;
    boolean showSeconds = this.showSeconds;
    boolean autoLocaltime = this.autoLocaltime;
    TimeZone timeZone = this.timeZone;
    int autosilenceAlarms = this.autosilenceAlarms;
    int defaultSnoozeLength = snoozeLength;
    long alarmCrescendoDuration = this.alarmCrescendoDuration;
    AlarmAction volumeButtonSetting = this.volumeButtonSetting;
    AlarmOrder weekOrder = this.weekOrder;
    Uri sleepSoundUri = this.sleepSoundUri;
    long timerCrescendoDuration = this.timerCrescendoDuration;
    boolean timerVibrate = this.timerVibrate;
    ClockStyle screensaverClockStyle = this.screensaverClockStyle;
    boolean screensaverNightMode = this.screensaverNightMode;
    // Each write except setTimerRingtoneUri comes right after its own Analytics.record() call.
    Analytics.record();
    ClockUtils.putClockStyle(persister.models.settings.prefs, "clock_style", clockStyle);
    Analytics.record();
    // Each setting is applied through its own edit().apply() rather than as one batched edit.
    persister.models.settings.prefs.edit().putBoolean("display_clock_seconds", showSeconds).apply();
    Analytics.record();
    persister.models.settings.prefs.edit().putBoolean("automatic_home_clock", autoLocaltime).apply();
    Analytics.record();
    // The home time zone goes to the timeZones store, which supplies both the context for the zone
    // lookup and its own preferences.
    ContextPrefs localClockUpdater = persister.models.timeZones.getStore();
    Context context = localClockUpdater.context;
    SharedPreferences sharedPreferences = localClockUpdater.prefs;
    String localeId = timeZone.getID();
    // Only an ID that appears in ClockUtils.getTimeZones at the current time is stored. Any other
    // ID leaves home_time_zone at its previous value, with no error.
    if (ClockUtils.getTimeZones(context, System.currentTimeMillis()).contains(localeId)) {
      sharedPreferences.edit().putString("home_time_zone", localeId).apply();
    }
    Analytics.record();
    // Numeric settings are stored as decimal strings; for example, an autosilence of 10 is stored
    // as "10".
    persister.models.settings.prefs.edit().putString("auto_silence", String.valueOf(autosilenceAlarms)).apply();
    Analytics.record();
    persister.models.alarms.getStore().prefs.edit().putString("snooze_duration", String.valueOf(defaultSnoozeLength)).apply();
    Analytics.record();
    // Milliseconds are stored as whole seconds by integer division, so 30500 becomes "30".
    persister.models.alarms.getStore().prefs.edit().putString("alarm_crescendo_duration", String.valueOf(alarmCrescendoDuration / 1000)).apply();
    Analytics.record();
    // Stores the enum ordinal, so reordering the AlarmAction constants would change what already
    // stored values mean.
    persister.models.alarms.getStore().prefs.edit().putString("volume_button_setting", String.valueOf(volumeButtonSetting.ordinal())).apply();
    Analytics.record();
    // Only the first entry of weekOrder.days is persisted, as the week start.
    persister.models.settings.prefs.edit().putString("week_start", String.valueOf(weekOrder.days.get(0))).apply();
    // The ringtone is written through a facade method rather than a direct preference edit.
    persister.setTimerRingtoneUri(sleepSoundUri);
    Analytics.record();
    persister.models.timers.getStore().prefs.edit().putString("timer_crescendo_duration", String.valueOf(timerCrescendoDuration / 1000)).apply();
    Analytics.record();
    persister.models.timers.getStore().prefs.edit().putBoolean("timer_vibrate", timerVibrate).apply();
    Analytics.record();
    // Uses the same helper as clock_style, but under its own key.
    ClockUtils.putClockStyle(persister.models.settings.prefs, "screensaver_clock_style", screensaverClockStyle);
    Analytics.record();
    persister.models.settings.prefs.edit().putBoolean("screensaver_night_mode", screensaverNightMode).apply();
  }
}
