package unnamed;

import javax.inject.Provider;

/**
 * Makes the lap list's adapter for a lap fragment: the time formatter from the adapter
 * dependencies, and the app's stopwatch model.
 */
public final class LapAdapterFactory {
    private final LapAdapterDependencies adapterDependencies;
    private final Provider stopwatchModelProvider;

    public LapAdapterFactory(LapAdapterDependencies adapterDependencies, Provider stopwatchModelProvider) {
        this.adapterDependencies = adapterDependencies;
        this.stopwatchModelProvider = stopwatchModelProvider;
    }

    public LapAdapter create(StopwatchLapFragment fragment) {
        return new LapAdapter(adapterDependencies.get(), (StopwatchModel) stopwatchModelProvider.get(), fragment);
    }
}
