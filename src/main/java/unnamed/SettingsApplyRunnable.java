/*
 * Applies restored promo and provider settings on the main looper. Promo versions are written only
 * when higher than the stored ones, so a restore never lowers them. Each dismissal or shown flag
 * is applied only when true and is never cleared here. It then raises the provider order for two
 * ringtone types.
 */
package unnamed;

public final class SettingsApplyRunnable implements Runnable {
    private final ClockFacade clockFacade;
    private final int musicPromoVersion;
    private final int musicAlertVersion;
    private final boolean dismissAlarmPromo;
    private final boolean dismissTimerPromo;
    private final boolean markRoutinesPromoShown;
    private final int spotifyOrder;
    private final int calmOrderCount;
    private final int calmOrder;

    public SettingsApplyRunnable(ClockFacade clockFacade, int musicPromoVersion, int musicAlertVersion, boolean dismissAlarmPromo, boolean dismissTimerPromo, boolean markRoutinesPromoShown, int spotifyOrder, int calmOrderCount, int calmOrder) {
        super();
        this.clockFacade = clockFacade;
        this.musicPromoVersion = musicPromoVersion;
        this.musicAlertVersion = musicAlertVersion;
        this.dismissAlarmPromo = dismissAlarmPromo;
        this.dismissTimerPromo = dismissTimerPromo;
        this.markRoutinesPromoShown = markRoutinesPromoShown;
        this.spotifyOrder = spotifyOrder;
        this.calmOrderCount = calmOrderCount;
        this.calmOrder = calmOrder;
    }

    @Override
    public final void run() {
        ClockFacade clockFacade = this.clockFacade;
        int musicPromoVersion = this.musicPromoVersion;
        int musicAlertVersion = this.musicAlertVersion;
        boolean dismissAlarmPromo = this.dismissAlarmPromo;
        boolean dismissTimerPromo = this.dismissTimerPromo;
        boolean markRoutinesPromoShown = this.markRoutinesPromoShown;
        int spotifyOrder = this.spotifyOrder;
        int calmOrderCount = this.calmOrderCount;
        int calmOrder = this.calmOrder;
        // An enforceMainLooper call comes before each promo access, so this must run on the main
        // looper.
        Utils.enforceMainLooper();
        MusicAlertPromo promoSettings = clockFacade.app.musicAlertPromo;
        // For example, a stored version of 3 and a restored 2 leave 3, while a restored 5 writes
        // 5.
        if(musicPromoVersion > promoSettings.getMusicPromoVersion()) {
            ClockPrefs.setMusicPromoVersion(promoSettings.prefs, musicPromoVersion);
        }

        Utils.enforceMainLooper();
        promoSettings = clockFacade.app.musicAlertPromo;
        if(musicAlertVersion > promoSettings.getMusicAlertVersion()) {
            ClockPrefs.setMusicAlertVersion(promoSettings.prefs, musicAlertVersion);
        }

        if(dismissAlarmPromo) {
            Utils.enforceMainLooper();
            ClockPrefs.dismissAssistantAlarmPromo(clockFacade.app.musicAlertPromo.prefs);
        }

        if(dismissTimerPromo) {
            Utils.enforceMainLooper();
            ClockPrefs.dismissAssistantTimerPromo(clockFacade.app.musicAlertPromo.prefs);
        }

        if(markRoutinesPromoShown) {
            Utils.enforceMainLooper();
            ClockPrefs.markAssistantRoutinesPromoShown(clockFacade.app.musicAlertPromo.prefs);
        }

        // The first provider's order is always raised. The second is raised only when
        // calmOrderCount is above one: 1 skips it, and 2 applies calmOrder.
        clockFacade.raiseProviderOrder(RingtoneType.SPOTIFY, spotifyOrder);
        if(calmOrderCount > 1) {
            clockFacade.raiseProviderOrder(RingtoneType.CALM, calmOrder);
        }
    }
}
