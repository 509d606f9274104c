/*
 * Captures promo settings and two provider orders from the facade singleton on the main looper
 * into public fields, to be read after run. volume holds the music alert version and duration the
 * music promo version. vibrate, enabled and fadeIn hold the alarm, timer and routines promo-shown
 * flags, and spotifyState and calmState hold provider orders.
 */
package unnamed;

public final class SettingsSnapshotRunnable implements Runnable {
    public int volume;
    public int duration;
    public boolean vibrate;
    public boolean enabled;
    public boolean fadeIn;
    public int spotifyState;
    public int calmState;

    @Override
    public final void run() {
        ClockFacade clockFacade = ClockFacade.INSTANCE;
        Utils.enforceMainLooper();
        volume = clockFacade.app.musicAlertPromo.getMusicAlertVersion();
        Utils.enforceMainLooper();
        duration = clockFacade.app.musicAlertPromo.getMusicPromoVersion();
        Utils.enforceMainLooper();
        vibrate = clockFacade.app.musicAlertPromo.isAlarmPromoShown();
        Utils.enforceMainLooper();
        enabled = clockFacade.app.musicAlertPromo.isTimerPromoShown();
        Utils.enforceMainLooper();
        fadeIn = clockFacade.app.musicAlertPromo.isRoutinesPromoShown();
        spotifyState = clockFacade.getMusicPromoVersion(RingtoneType.SPOTIFY);
        calmState = clockFacade.getMusicPromoVersion(RingtoneType.CALM);
    }
}
