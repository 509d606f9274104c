/*
 * Passes app components to AlarmManagerBase and keeps the given SharedPreferences in a final
 * public field.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferencesSubsystem extends AlarmManagerBase
{

    public final SharedPreferences preferences;


    public PreferencesSubsystem(AppComponents appComponents, SharedPreferences preferences)
    {
        super(appComponents);
        this.preferences = preferences;
    }
}
