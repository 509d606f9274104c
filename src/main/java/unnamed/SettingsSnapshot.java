/*
 * Reads the current clock, alarm, timer and screensaver settings from ClockFacade.INSTANCE into
 * public fields. A caller runs it and then reads the fields, which hold their Java defaults until
 * run completes.
 */
package unnamed;

import android.net.Uri;

import java.util.TimeZone;

public final class SettingsSnapshot implements Runnable {
  public ClockStyle clockStyle;
  public boolean showSeconds;
  public boolean autoLocaltime;
  public TimeZone timeZone;
  public int autosilenceAlarms;
  public int snoozeLength;
  public long alarmCrescendoDuration;
  public AlarmAction volumeButtonSetting;
  public AlarmOrder weekOrder;
  public Uri sleepSoundUri;
  public long timerCrescendoDuration;
  public boolean timerVibrate;
  public ClockStyle screensaverClockStyle;
  public boolean screensaverNightMode;

  /**
   * Each field is overwritten from the facade getter on its line. Only the home-clock flag and the
   * auto-silence value come straight from models.settings, and Analytics.record() runs before the
   * home-clock and auto-silence reads.
   */
  @Override // java.lang.Runnable
  public void run() {
    ClockFacade component = ClockFacade.INSTANCE;
    clockStyle = component.getAlarmSettings();
    showSeconds = component.isSoundEnabled();
    Analytics.record();
    autoLocaltime = component.models.settings.isAutoHomeClock();
    timeZone = component.getLocalClock().timeZone;
    Analytics.record();
    autosilenceAlarms = component.models.settings.getAutoSilence();
    snoozeLength = component.getWorkflowIndex(0);
    alarmCrescendoDuration = component.getElapsedTime();
    volumeButtonSetting = component.getCurrentState();
    weekOrder = component.getRoutineSettings();
    sleepSoundUri = component.getTimerRingtoneUri();
    timerCrescendoDuration = component.getTimerTotalTime();
    timerVibrate = component.isTimerSilenced();
    screensaverClockStyle = component.getScreensaverClockStyle();
    screensaverNightMode = component.isScreensaverNightMode();
  }
}
