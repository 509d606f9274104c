/*
 * Dagger factory that builds a MediaSessionObserverRegistry holding an IndexingEnabledChecker and
 * a StopwatchModel, both fetched from their providers on each get call.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class MediaSessionObserverRegistryFactory implements Factory {
    private final Provider settingsProvider;
    private final Provider stopwatchModelProvider;

    public MediaSessionObserverRegistryFactory(Provider settingsProvider, Provider stopwatchModelProvider) {
        this.settingsProvider = settingsProvider;
        this.stopwatchModelProvider = stopwatchModelProvider;
    }

    @Override
    public final MediaSessionObserverRegistry get() {
        // Settings are fetched before the stopwatch model; each cast fails if a provider yields
        // another type.
        IndexingEnabledChecker settings = (IndexingEnabledChecker) this.settingsProvider.get();
        StopwatchModel stopwatchModel = (StopwatchModel) this.stopwatchModelProvider.get();
        return new MediaSessionObserverRegistry(settings, stopwatchModel);
    }
}
