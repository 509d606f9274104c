package unnamed;

import android.content.SharedPreferences;

/**
 * Pairs the app components with the app's {@link SharedPreferences}.
 */
final class SharedPreferencesHolder extends ComponentAccessor {

    /**
     * Held as given; the preferences object is not copied.
     */
    public final SharedPreferences preferences;

    /**
     * Components go to the superclass; only the preferences are stored here.
     */
    public SharedPreferencesHolder(RingtoneComponents appComponent, SharedPreferences preferences) {
        super(appComponent);
        this.preferences = preferences;
    }
}
