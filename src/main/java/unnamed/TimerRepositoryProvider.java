package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class TimerRepositoryProvider implements ktq {
    private final ktv contextProvider;
    private final ktv trackerProvider;
    private final Provider clockProvider;

    public TimerRepositoryProvider(ktv contextProvider, ktv trackerProvider, Provider clockProvider) {
        this.contextProvider = contextProvider;
        this.trackerProvider = trackerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final ResourceHolder b() {
        Context c = ((ApplicationContextProvider) this.contextProvider).provideContext();
        LocalizedDateNameCache localizedDateNameCache = (LocalizedDateNameCache) this.trackerProvider.b();
        AlarmDateFormats alarmDateFormats = ((PageCacheProvider) this.clockProvider).get();
        // Context, cache and formats are passed in that order as Object. The trailing null cast to
        // char[] selects this constructor overload.
        return new ResourceHolder((Object) c, (Object) localizedDateNameCache, (Object) alarmDateFormats, (char[]) null);
    }
}
