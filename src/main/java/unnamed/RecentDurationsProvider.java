/*
 * Dagger factory that exposes the SharedPrefsRecentDurations from its provider through the
 * RecentDurationsSource interface, failing fast when the provider yields null.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import com.google.common.base.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RecentDurationsProvider implements Factory {
    private final Provider provider;

    public RecentDurationsProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final RecentDurationsSource get() {
        // The cast requires the provider to supply a SharedPrefsRecentDurations; any other type
        // throws ClassCastException.
        SharedPrefsRecentDurations sharedPrefsRecentDurations = (SharedPrefsRecentDurations) this.provider.get();
        Intrinsics.checkNotNullParameter(sharedPrefsRecentDurations, "recentTimerDaoImpl");
        Preconditions.checkNotNull(sharedPrefsRecentDurations);
        return sharedPrefsRecentDurations;
    }
}
