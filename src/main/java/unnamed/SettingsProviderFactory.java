/*
 * Dagger factory that builds a fresh ResourceHolder on every get call, querying its three
 * providers at call time. The casts require the providers to yield SharedPreferences,
 * ResourceHolder and ClearcutEventTrackerImpl in that order; any other type throws
 * ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsProviderFactory implements Factory
{
    private final Provider preferencesProvider;
    private final Provider settingsProvider;
    private final Provider zoneProvider;
    
    public SettingsProviderFactory(final Provider preferencesProvider, final Provider settingsProvider, final Provider zoneProvider) {
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.zoneProvider = zoneProvider;
    }
    
    @Override
    public final ResourceHolder get() {
        return new ResourceHolder((SharedPreferences)this.preferencesProvider.get(), (ResourceHolder)this.settingsProvider.get(), (ClearcutEventTrackerImpl)this.zoneProvider.get());
    }
}
