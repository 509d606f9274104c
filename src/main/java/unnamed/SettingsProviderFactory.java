package unnamed;

import android.content.SharedPreferences;

public final class SettingsProviderFactory implements ktq
{
    private final ktv preferencesProvider;
    private final ktv settingsProvider;
    private final ktv zoneProvider;
    
    public SettingsProviderFactory(final ktv preferencesProvider, final ktv settingsProvider, final ktv zoneProvider) {
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.zoneProvider = zoneProvider;
    }
    
    @Override
    public final ResourceHolder b() {
        return new ResourceHolder((SharedPreferences)this.preferencesProvider.b(), (ResourceHolder)this.settingsProvider.b(), (ClearcutEventTrackerImpl)this.zoneProvider.b());
    }
}
