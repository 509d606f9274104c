package unnamed;

/**
 * Posted by the music promo dialog after it opened a music app's market page: the app's tab is
 * shown and becomes the picker's current source, so it is there once the app is installed.
 */
public final class ProviderEnableRunnable implements Runnable {
    private final ClockFacade clock;
    private final RingtoneType provider;

    public ProviderEnableRunnable(ClockFacade clock, RingtoneType provider) {
        this.clock = clock;
        this.provider = provider;
    }

    @Override
    public void run() {
        clock.setProviderVisibility(provider, true, "Music Promo");
        ClockRegistry.INSTANCE.setCurrentItem(provider);
    }
}
