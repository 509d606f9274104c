/*
 * Captures promo state and provider volumes from AppController.instance into public fields when
 * run. Field names differ from their sources. minuteOfDay receives the promo volume limit and
 * hourOfDay the snooze limit. vibrate, displayClock and screensaverNightMode receive the alarm,
 * timer and routines promo flags.
 */
package unnamed;

/** Reads the current clock settings. */
public final class ReadClockSettingsTask implements Runnable {
  public int         minuteOfDay;
  public int         hourOfDay;
  public boolean     vibrate;
  public boolean     displayClock;
  public boolean     screensaverNightMode;
  public int         spotifyVolume;
  public int         calmVolume;

  @Override public final void run() {
    final AppController  controller = AppController.instance;
    ThreadGuard.checkThread();
    minuteOfDay = controller.dataModel.promoModel.getVolumeLimit();
    ThreadGuard.checkThread();
    hourOfDay = controller.dataModel.promoModel.getSnoozeLimit();
    ThreadGuard.checkThread();
    vibrate = controller.dataModel.promoModel.getAssistantAlarmPromo();
    ThreadGuard.checkThread();
    displayClock = controller.dataModel.promoModel.getAssistantTimerPromo();
    ThreadGuard.checkThread();
    screensaverNightMode = controller.dataModel.promoModel.getAssistantRoutinesPromoShown();
    // Both volumes are read unconditionally, whereas ApplyClockSettingsTask writes the calm volume
    // only when calmCount exceeds one.
    spotifyVolume = controller.getProviderVolume(RingtoneType.SPOTIFY);
    calmVolume = controller.getProviderVolume(RingtoneType.CALM);
  }
}
