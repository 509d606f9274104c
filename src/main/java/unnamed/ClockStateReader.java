/*
 * Snapshots promo and display preferences from DataModel.INSTANCE into public fields on the main
 * thread. The fields hold Java defaults (0 or false) until run has finished, so callers read them
 * afterwards.
 */
package unnamed;

public final class ClockStateReader implements Runnable {
    /**
     * Filled from getSnoozeMinutes; like every field here it is overwritten on each run.
     */
    public int snoozeMinutes;
    public int volumeLevel;
    public boolean vibrateEnabled;
    public boolean silentEnabled;
    public boolean fadeEnabled;
    public int spotifyCount;
    public int calmCount;
    public boolean showSeconds;
    public boolean alwaysOn;

    @Override
    public final void run() {
        DataModel dataModel = DataModel.INSTANCE;
        ThreadUtils.assertMainThread();

        this.snoozeMinutes = ((PromoStatus) dataModel.component.promoStatus).getSnoozeMinutes();

        ThreadUtils.assertMainThread();
        this.volumeLevel = ((PromoStatus) dataModel.component.promoStatus).getVolumeLevel();

        ThreadUtils.assertMainThread();
        this.vibrateEnabled = ((PromoStatus) dataModel.component.promoStatus).isVibrateEnabled();

        ThreadUtils.assertMainThread();
        this.silentEnabled = ((PromoStatus) dataModel.component.promoStatus).isSilentEnabled();

        ThreadUtils.assertMainThread();
        this.fadeEnabled = ((PromoStatus) dataModel.component.promoStatus).isFadeEnabled();

        // Both counts come from getWeatherStatus keyed by ringtone provider rather than from the
        // promo status, and they are read without a main-thread assertion.
        this.spotifyCount = dataModel.getWeatherStatus(RingtoneType.SPOTIFY);
        this.calmCount = dataModel.getWeatherStatus(RingtoneType.CALM);

        ThreadUtils.assertMainThread();
        this.showSeconds = ((PromoStatus) dataModel.component.promoStatus).isShowSeconds();

        ThreadUtils.assertMainThread();
        this.alwaysOn = ((PromoStatus) dataModel.component.promoStatus).isAlwaysOn();
    }
}
