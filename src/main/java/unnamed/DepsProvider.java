package unnamed;

import android.content.Context;

/**
 * Field names do not match what each provider supplies; the casts in get() decide the types.
 * contextProvider, settingsProvider and metricsProvider must be the concrete types cast there.
 */
public final class DepsProvider implements Provider2 {
    private final Provider3 contextProvider;
    private final Provider3 alarmStoreProvider;
    private final Provider3 settingsProvider;
    private final Provider3 clockProvider;
    private final Provider3 repoProvider;
    private final Provider3 metricsProvider;
    private final Provider3 databaseProvider;

    public DepsProvider(
        Provider3 contextProvider, Provider3 alarmStoreProvider, Provider3 settingsProvider, Provider3 clockProvider, Provider3 repoProvider, Provider3 metricsProvider, Provider3 databaseProvider) {
        this.contextProvider = contextProvider;

        this.alarmStoreProvider = alarmStoreProvider;

        this.settingsProvider = settingsProvider;

        this.clockProvider = clockProvider;

        this.repoProvider = repoProvider;

        this.metricsProvider = metricsProvider;

        this.databaseProvider = databaseProvider;
    }

    /**
     * Every call asks each provider again and builds a new TaskDeps, so nothing is cached here.
     */
    @Override
    public final TaskDeps get() {
        Context context = ((ContextProvider2) this.contextProvider).getContext();

        // This provider supplies the event tracker, not an alarm store.
        ClearcutEventTrackerImpl tracker = (ClearcutEventTrackerImpl) this.alarmStoreProvider.get();

        // This provider supplies the SharedHolder.
        SharedHolder sharedHolder = ((AppContextFactory) this.settingsProvider).get();

        Clock clock = (Clock) this.clockProvider.get();

        BedtimeModel bedtimeModel = (BedtimeModel) this.repoProvider.get();

        MetricsLogger metrics = ((MetricsProviderBinding) this.metricsProvider).get();

        DefaultRingtone ringtone = (DefaultRingtone) this.databaseProvider.get();

        // The argument order must match the TaskDeps constructor, because the tasks read these
        // fields by role.
        return new TaskDeps(context,
            tracker,
            sharedHolder,
            clock,
            bedtimeModel,
            metrics,
            ringtone);
    }
}
