package unnamed;
import kotlin.jvm.internal.Intrinsics;
import com.google.common.base.Preconditions;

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
        Preconditions.checkNotNull(sharedPrefsRecentDurations);
        return sharedPrefsRecentDurations;
    }
}
