package unnamed;

import android.content.Context;

public final class TimerRepositoryProvider implements ktq {
    private final ktv contextProvider;
    private final ktv trackerProvider;
    private final ktv clockProvider;

    public TimerRepositoryProvider(ktv contextProvider, ktv trackerProvider, ktv clockProvider) {
        this.contextProvider = contextProvider;
        this.trackerProvider = trackerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final ResourceHolder b() {
        Context c = ((ContextProvider2) this.contextProvider).provideContext();
        LocalizedDateNameCache localizedDateNameCache = (LocalizedDateNameCache) this.trackerProvider.b();
        AlarmDateFormats alarmDateFormats = ((PageCacheProvider) this.clockProvider).b();
        // Context, cache and formats are passed in that order as Object. The trailing null cast to
        // char[] selects this constructor overload.
        return new ResourceHolder((Object) c, (Object) localizedDateNameCache, (Object) alarmDateFormats, (char[]) null);
    }
}
