/*
 * Dagger factory that creates a distinct PersistentStorage on each get(). It pairs the context
 * held by an InstanceFactory with the preferences provider exactly as injected. Nothing is cached,
 * so repeated calls never share an instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class PersistentStorageFactory implements Factory<PersistentStorage> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public PersistentStorageFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final PersistentStorage get() {
        // The context provider must be an InstanceFactory. Preferences stay an unresolved provider.
        Context context = (Context) ((InstanceFactory) this.contextProvider).get();
        Provider<SharedPreferences> preferencesProvider = this.preferencesProvider;
        return new PersistentStorage(context, preferencesProvider);
    }
}
