/*
 * Copies a batch of promo limits, promo flags and provider volumes into the AppController's stores
 * when run. The snooze and volume limits only ever rise, and the three flags can only mark promos
 * as shown, never clear them. Each direct read of dataModel.promoModel is preceded by
 * ThreadGuard.checkThread. The Spotify volume is always set, while the calm volume depends on
 * calmCount.
 */
package unnamed;

public final class ApplyClockSettingsTask implements Runnable {
  public final  AppController   settings;
  public final  int             snoozeLimit;
  public final  int             volumeLimit;
  public final  boolean         vibrate;
  public final  boolean         autoSilence;
  public final  boolean         screensaverNightMode;
  public final  int             spotifyVolume;
  public final  int             calmCount;
  public final  int             calmVolume;

  public ApplyClockSettingsTask(AppController settings, int snoozeLimit, int volumeLimit,
      boolean vibrate, boolean autoSilence, boolean screensaverNightMode, int spotifyVolume,
      int calmCount, int calmVolume) {
    this.settings              = settings;
    this.snoozeLimit           = snoozeLimit;
    this.volumeLimit           = volumeLimit;
    this.vibrate               = vibrate;
    this.autoSilence           = autoSilence;
    this.screensaverNightMode  = screensaverNightMode;
    this.spotifyVolume         = spotifyVolume;
    this.calmCount             = calmCount;
    this.calmVolume            = calmVolume;
  }

  @Override public final void run() {
    ThreadGuard.checkThread();
    PromoModel snoozePromos = settings.dataModel.promoModel;
    // A limit is written only when it is strictly larger. With a stored limit of 3, a request of 5
    // writes 5, while 3 or 2 leaves 3 in place.
    if (snoozeLimit > snoozePromos.getSnoozeLimit()) {
      PrefsUtil.setSnoozeLimit(snoozePromos.prefs, snoozeLimit);
    }
    ThreadGuard.checkThread();
    PromoModel volumePromos = settings.dataModel.promoModel;
    if (volumeLimit > volumePromos.getVolumeLimit()) {
      PrefsUtil.setVolumeLimit(volumePromos.prefs, volumeLimit);
    }
    // A false flag writes nothing, so a promo marked shown earlier stays marked.
    if (vibrate) {
      ThreadGuard.checkThread();
      PrefsUtil.setAssistantAlarmPromoShown(settings.dataModel.promoModel.prefs);
    }
    if (autoSilence) {
      ThreadGuard.checkThread();
      PrefsUtil.setAssistantTimerPromoShown(settings.dataModel.promoModel.prefs);
    }
    if (screensaverNightMode) {
      ThreadGuard.checkThread();
      PrefsUtil.setAssistantRoutinesPromoShown(settings.dataModel.promoModel.prefs);
    }
    settings.setProviderVolume(RingtoneType.SPOTIFY, spotifyVolume);
    // A calmCount of 0 or 1 skips this call, and calmVolume is then ignored.
    if (calmCount > 1) {
        settings.setProviderVolume(RingtoneType.CALM, calmVolume);
    }
  }
}
