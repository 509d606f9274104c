/*
 * A Dagger factory that builds a fresh TaskDeps on each get call. It pulls one value from each of
 * its seven providers and casts it to the type the tasks read back from TaskDeps. The values go to
 * the TaskDeps constructor by position, so their order in get must match that constructor.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class DepsProvider implements Factory {
    private final Provider contextProvider;
    private final Provider alarmStoreProvider;
    private final Provider settingsProvider;
    private final Provider clockProvider;
    private final Provider repoProvider;
    private final Provider metricsProvider;
    private final Provider databaseProvider;

    public DepsProvider(
        Provider contextProvider, Provider alarmStoreProvider, Provider settingsProvider, Provider clockProvider, Provider repoProvider, Provider metricsProvider, Provider databaseProvider) {
        this.contextProvider = contextProvider;

        this.alarmStoreProvider = alarmStoreProvider;

        this.settingsProvider = settingsProvider;

        this.clockProvider = clockProvider;

        this.repoProvider = repoProvider;

        this.metricsProvider = metricsProvider;

        this.databaseProvider = databaseProvider;
    }

    @Override
    public final TaskDeps get() {
        // Two providers are cast to concrete classes and read through their own methods,
        // getContext and get; if another Provider is injected, the cast throws ClassCastException.
        Context context = ((ApplicationContextProvider) this.contextProvider).getContext();

        // This provider yields the event tracker that the tasks log through; repoProvider yields
        // the bedtime model and databaseProvider the default ringtone.
        ClearcutEventTrackerImpl tracker = (ClearcutEventTrackerImpl) this.alarmStoreProvider.get();

        SharedHolder sharedHolder = ((AppContextFactory) this.settingsProvider).get();

        Clock clock = (Clock) this.clockProvider.get();

        BedtimeModelImpl bedtimeModel = (BedtimeModelImpl) this.repoProvider.get();

        SoundEventLogger metrics = (SoundEventLogger) this.metricsProvider.get();

        DefaultRingtone ringtone = (DefaultRingtone) this.databaseProvider.get();

        return new TaskDeps(context,
            tracker,
            sharedHolder,
            clock,
            bedtimeModel,
            metrics,
            ringtone);
    }
}
