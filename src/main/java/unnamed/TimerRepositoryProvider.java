/*
 * Dagger factory that builds a new ResourceHolder on each get() from a context, a
 * LocalizedDateNameCache and AlarmDateFormats taken from its three providers.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class TimerRepositoryProvider implements Factory {
    private final Provider contextProvider;
    private final Provider trackerProvider;
    private final Provider clockProvider;

    public TimerRepositoryProvider(Provider contextProvider, Provider trackerProvider, Provider clockProvider) {
        this.contextProvider = contextProvider;
        this.trackerProvider = trackerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final ResourceHolder get() {
        // contextProvider and clockProvider are cast to concrete provider classes, so other
        // Provider implementations throw ClassCastException; trackerProvider goes through the
        // generic get().
        Context c = ((ApplicationContextProvider) this.contextProvider).provideContext();
        LocalizedDateNameCache localizedDateNameCache = (LocalizedDateNameCache) this.trackerProvider.get();
        AlarmDateFormats alarmDateFormats = ((PageCacheProvider) this.clockProvider).get();
        return new ResourceHolder((Object) c, (Object) localizedDateNameCache, (Object) alarmDateFormats, (char[]) null);
    }
}
