/*
 * Dagger factory that builds a new PersistentRateLimiting on each get(). The context comes from an
 * InstanceFactory and the clock is resolved at that moment. The preferences provider is passed
 * through unresolved, so SharedPreferences are touched only later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class PersistentRateLimitingFactory implements Factory<PersistentRateLimiting> {
    private final Provider<Context> contextProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public PersistentRateLimitingFactory(Provider<Context> contextProvider, Provider<Clock> clockProvider, Provider<SharedPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final PersistentRateLimiting get() {
        // The context provider must be an InstanceFactory, whose instance is cast directly.
        Context context = (Context) ((InstanceFactory) this.contextProvider).get();
        // The clock is looked up again on every get(); this factory caches nothing between calls.
        Clock clock = this.clockProvider.get();
        Provider<SharedPreferences> preferencesProvider = this.preferencesProvider;
        return new PersistentRateLimiting(context, clock, preferencesProvider);
    }
}
