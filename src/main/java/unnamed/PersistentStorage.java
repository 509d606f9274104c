/*
 * Holder of a context and an unresolved SharedPreferences provider, with a static logger.
 * Construction only stores the two values, so no preferences are read until the provider is
 * called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import javax.inject.Provider;

public final class PersistentStorage {
    public static final Logger2 logger = Logger2.create("com/google/android/libraries/performance/primes/persistent/PersistentStorage");
    public final Context context;
    public final Provider<SharedPreferences> preferences;

    public PersistentStorage(Context context, Provider<SharedPreferences> preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
