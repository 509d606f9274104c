package unnamed;

import android.content.Context;

/**
 * Each b() call builds a new StopwatchTimeFormatter from the app context and the LocalizedDateNameCache.
 */
public final class LapAdapterDependencies implements ktq {
    private final ktv contextProvider;
    private final ktv settingsProvider;

    public LapAdapterDependencies(ktv contextProvider, ktv settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final StopwatchTimeFormatter b() {
        Context context = (Context) this.contextProvider.b();
        LocalizedDateNameCache localizedDateNameCache = (LocalizedDateNameCache) this.settingsProvider.b();
        return new StopwatchTimeFormatter(context, localizedDateNameCache);
    }
}
