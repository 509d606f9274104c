/*
 * Holder of a context, a clock and an unresolved SharedPreferences provider, with a static logger
 * for this class's tag. The constructor only stores its arguments, so preferences are not opened
 * until the provider is asked.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import javax.inject.Provider;

public final class PersistentRateLimiting {
    public static final Logger2 logger = Logger2.create("com/google/android/libraries/performance/primes/sampling/PersistentRateLimiting");
    public final Context context;
    public final Clock clock;
    public final Provider<SharedPreferences> preferencesProvider;

    public PersistentRateLimiting(Context context, Clock clock, Provider<SharedPreferences> preferencesProvider) {
        this.context = context;
        this.clock = clock;
        this.preferencesProvider = preferencesProvider;
    }
}
