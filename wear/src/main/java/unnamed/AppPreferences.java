package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's main preferences, where the timer keeps its state (pref_timer_length_ms, pref_target_time ...). */
public final class AppPreferences {
    private AppPreferences() {}

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
