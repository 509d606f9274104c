package unnamed;

/**
 * The app's feature switches that ClientFlagsFacade.getFlags() hands out: weather for the cities
 * and the alarm brief (on, the weather app's minimum version, preloading before an alarm, runtime
 * updates) and the bedtime availability check. The flag service is not reachable from this app, so
 * each flag keeps the default declared here: the features are on wherever their apps are there.
 */
public final class ClientFeatureFlags {
    private static final IndexedFlags delegate = new IndexedFlags(DeskClockFlags.config, 6);

    public final boolean isWeatherFeatureEnabled() {
        return ((Boolean) delegate.booleanFlag(0, "", true).get()).booleanValue();
    }

    /** The lowest weather app version code that serves weather; 0 accepts any installed one. */
    public final long getMinWeatherAppVersion() {
        return ((Long) delegate.longFlag(1, "", 0L).get()).longValue();
    }

    /** Whether the weather for the next alarm's brief is loaded ahead of the alarm. */
    public final boolean isPreloadFlagEnabled() {
        return ((Boolean) delegate.booleanFlag(2, "", true).get()).booleanValue();
    }

    /** Whether the weather app sends runtime updates while the app runs. */
    public final boolean isRuntimeFlagEnabled() {
        return ((Boolean) delegate.booleanFlag(3, "", true).get()).booleanValue();
    }

    /** Whether bedtime checks supervision (on) or the device policy's profile owner (off). */
    public final boolean isBedtimeEnabled() {
        return ((Boolean) delegate.booleanFlag(4, "", true).get()).booleanValue();
    }

    /** How many times the weather promo is shown at most. */
    public final int getWeatherPromoMaxCount() {
        return ((Long) delegate.longFlag(5, "", 3L).get()).intValue();
    }

    /**
     * Whether the timer-starter widget can be placed (its controller switches the provider off
     * otherwise); on, as the widget ships with the app.
     */
    public final boolean isTimerStarterEnabled() {
        return ((Boolean) timerStarterEnabled.get()).booleanValue();
    }

    private static final FlagValue timerStarterEnabled = DeskClockFlags.config.booleanFlag("", true);
}
