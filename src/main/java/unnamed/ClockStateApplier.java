/*
 * Writes restored promo and ringtone-provider values into the controller's preferences on the main
 * thread. run() raises two stored versions only upward and resets or marks each promo flag only
 * when its field is true. It updates the Spotify provider version every time and the Calm version
 * only past a threshold. A false flag or a smaller number leaves the stored value as it is.
 */
package unnamed;

public final class ClockStateApplier implements Runnable {
    public final DataModel controller;

    /**
     * volumeLevel is written as the music promo version and snoozeMinutes as the music alert
     * version.
     */
    public final int volumeLevel;
    public final int snoozeMinutes;

    public final boolean resetAssistantAlarmPromo;
    public final boolean resetAssistantTimerPromo;
    public final boolean assistantRoutinesPromoShown;

    public final int spotifyCount;
    public final int calmThreshold;
    public final int calmCount;

    public final boolean worldClockWidgetPromoShown;
    public final boolean analogClockWidgetPromoShown;

    public ClockStateApplier(DataModel controller, int volumeLevel, int snoozeMinutes, boolean resetAssistantAlarmPromo,
                             boolean resetAssistantTimerPromo, boolean assistantRoutinesPromoShown, int spotifyCount, int calmThreshold,
                             int calmCount, boolean worldClockWidgetPromoShown, boolean analogClockWidgetPromoShown) {
        this.controller = controller;
        this.volumeLevel = volumeLevel;
        this.snoozeMinutes = snoozeMinutes;
        this.resetAssistantAlarmPromo = resetAssistantAlarmPromo;
        this.resetAssistantTimerPromo = resetAssistantTimerPromo;
        this.assistantRoutinesPromoShown = assistantRoutinesPromoShown;
        this.spotifyCount = spotifyCount;
        this.calmThreshold = calmThreshold;
        this.calmCount = calmCount;
        this.worldClockWidgetPromoShown = worldClockWidgetPromoShown;
        this.analogClockWidgetPromoShown = analogClockWidgetPromoShown;
    }

    @Override
    public final void run() {
        // Each promo read or write below is preceded by a main-thread assertion, so this task has
        // to be run on the main thread.
        ThreadUtils.assertMainThread();

        DataModel controller = this.controller;
        PromoStatus promoStatus = (PromoStatus) controller.component.promoStatus;
        int currentVolume = promoStatus.getMusicPromoVersion();
        int volumeLevel = this.volumeLevel;
        // Example: with 3 stored, an incoming 5 stores 5, while an incoming 2 or 3 leaves 3, so a
        // restore never lowers the version.
        if (volumeLevel > currentVolume) {
            CommonUtils.setMusicPromoVersion(promoStatus.preferences, volumeLevel);
        }

        int snoozeMinutes = this.snoozeMinutes;
        ThreadUtils.assertMainThread();
        PromoStatus promoStatus1 = (PromoStatus) controller.component.promoStatus;
        int currentSnooze = promoStatus1.getMusicAlertVersion();
        if (snoozeMinutes > currentSnooze) {
            CommonUtils.setMusicAlertVersion(promoStatus1.preferences, snoozeMinutes);
        }

        // These flags only ever trigger a reset or a mark; false does not undo an earlier one.
        if (this.resetAssistantAlarmPromo) {
            ThreadUtils.assertMainThread();
            CommonUtils.resetAssistantAlarmPromo(((PromoStatus) controller.component.promoStatus).preferences);
        }

        if (this.resetAssistantTimerPromo) {
            ThreadUtils.assertMainThread();
            CommonUtils.resetAssistantTimerPromo(((PromoStatus) controller.component.promoStatus).preferences);
        }

        if (assistantRoutinesPromoShown) {
            ThreadUtils.assertMainThread();
            CommonUtils.setAssistantRoutinesPromoShown(((PromoStatus) controller.component.promoStatus).preferences);
        }

        int calmThreshold = this.calmThreshold;
        int spotifyCount = this.spotifyCount;
        // The Spotify update is called whatever value spotifyCount holds.
        controller.updateProviderVersion(RingtoneType.SPOTIFY, spotifyCount);
        // Example: a calmThreshold of 1 or lower skips the Calm update and leaves calmCount
        // unused; 2 applies it.
        if (calmThreshold > 1) {
            int calmCount = this.calmCount;
            controller.updateProviderVersion(RingtoneType.CALM, calmCount);
        }

        if (worldClockWidgetPromoShown) {
            ThreadUtils.assertMainThread();
            CommonUtils.setWorldClockWidgetPromoShown(((PromoStatus) controller.component.promoStatus).preferences);
        }

        if (this.analogClockWidgetPromoShown) {
            ThreadUtils.assertMainThread();
            CommonUtils.setAnalogClockWidgetPromoShown(((PromoStatus) controller.component.promoStatus).preferences);
        }
    }
}
