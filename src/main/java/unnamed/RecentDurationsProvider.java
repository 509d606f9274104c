package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class RecentDurationsProvider implements ktq {
    private final ktv provider;

    public RecentDurationsProvider(ktv provider) {
        this.provider = provider;
    }

    @Override
    public final RecentDurationsSource b() {
        // Exposes the shared-prefs source through the RecentDurationsSource interface.
        SharedPrefsRecentDurations sharedPrefsRecentDurations = (SharedPrefsRecentDurations) this.provider.b();
        Intrinsics.checkNotNullParameter(sharedPrefsRecentDurations, "recentTimerDaoImpl");
        klo.r(sharedPrefsRecentDurations);
        return sharedPrefsRecentDurations;
    }
}
