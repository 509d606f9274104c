package unnamed;

public final class GrowthKitEventLogger {
    private final mbu backgroundScope;
    public final krl growthKitEventManager;
    public static final Logger2 logger;

    static {
        logger = Logger2.create("com/android/deskclock/growthkit/GrowthKitEventLogger");
    }

    public GrowthKitEventLogger(krl provider, mbu coroutineScope) {
        lyr.d(provider, "growthKitEventManager");
        lyr.d(coroutineScope, "backgroundScope");
        this.growthKitEventManager = provider;
        this.backgroundScope = coroutineScope;
    }

    public final void logEvent(int eventType) {
        // Does nothing while the flag is off. Otherwise eventType goes to an
        // IncreaseAlarmVolumeStopJob with label 1 on backgroundScope.
        if (!CachedBooleanFlagHolderK.isEnabled()) {
            return;
        }
        lyo.s(this.backgroundScope, null, 0, new IncreaseAlarmVolumeStopJob(this, eventType, null, 1), 3);
    }
}
