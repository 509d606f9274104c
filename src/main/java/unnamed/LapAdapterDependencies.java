/*
 * Dagger factory for StopwatchTimeFormatter. Both inputs are looked up from providers when get()
 * is called, not at construction.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() call builds a new StopwatchTimeFormatter from the app context and the LocalizedDateNameCache.
 */
public final class LapAdapterDependencies implements Factory {
    /**
     * Read on every get(), so each formatter is built from whatever the context provider returns
     * at that moment.
     */
    private final Provider contextProvider;
    private final Provider settingsProvider;

    public LapAdapterDependencies(Provider contextProvider, Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final StopwatchTimeFormatter get() {
        Context context = (Context) this.contextProvider.get();
        // The second provider's value is cast to LocalizedDateNameCache. Any other type fails here
        // with ClassCastException.
        LocalizedDateNameCache localizedDateNameCache = (LocalizedDateNameCache) this.settingsProvider.get();
        return new StopwatchTimeFormatter(context, localizedDateNameCache);
    }
}
