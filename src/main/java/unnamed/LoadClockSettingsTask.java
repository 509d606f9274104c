/*
 * Captures the current clock settings from the AppController singleton into public fields when
 * run, for a caller to read afterwards. The fields are non-final and stay null, zero or false
 * until run completes. Most values come from controller getters. Bedtime and auto-silence are read
 * straight from settingsModel after a thread check.
 */
package unnamed;

import android.net.Uri;

import java.util.TimeZone;

/** Loads the clock settings. */
public final class LoadClockSettingsTask implements Runnable {
  public ClockStyle         screensaverStyle;
  public boolean            wakeupOn;
  public boolean            bedtimeOn;
  public TimeZone           timeZone;
  public int                autoSilence;
  public int                snoozeDuration;
  public long               crescendoMillis;
  public AlarmAction        volumeButtonStyle;
  public AlarmOrder       weekStart;
  public Uri                sleepSound;
  public long               timerCrescendo;
  public boolean            timerVibrate;
  public ClockStyle         screensaverClockStyle;
  public boolean            screensaverNightMode;

  @Override public final void run() {
    final AppController  controller = AppController.instance;

    screensaverStyle = controller.getScreensaverStyle();
    wakeupOn = controller.isWakeupOn();
    ThreadGuard.checkThread();
    // Direct reads of dataModel come after ThreadGuard.checkThread. The getter calls in this
    // method have no such check here.
    bedtimeOn = controller.dataModel.settingsModel.isBedtimeOn();
    timeZone = controller.getTimeZoneSettings().timeZone;

    ThreadGuard.checkThread();
    autoSilence = controller.dataModel.settingsModel.getAutoSilence();
    // The argument 0 is passed through as is. What it selects is decided by getSnoozeDuration.
    snoozeDuration = controller.getSnoozeDuration(0);
    crescendoMillis = controller.getCrescendoMillis();
    volumeButtonStyle = controller.getVolumeButtonStyle();
    weekStart = controller.getWeekStart();
    sleepSound = controller.getSleepSoundUri();
    timerCrescendo = controller.getTimerCrescendo();
    timerVibrate = controller.isTimerVibrate();
    screensaverClockStyle = controller.getScreensaverClockStyle();
    screensaverNightMode = controller.isScreensaverNightMode();
  }
}
