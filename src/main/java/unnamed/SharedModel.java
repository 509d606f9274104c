package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The settings model behind DataModel, built on first use by LazyDependencyProvider: the app
 * context, the clock, the event tracker, and the settings themselves in the device-protected
 * default preferences (so they can be read before the first unlock after boot, as the other
 * models' state).
 */
public final class SharedModel extends AlarmDataAccessor {
    public final Context context;
    public final Clock clock;
    public final ake variant;
    public final ClearcutEventTrackerImpl eventTracker;
    public final SharedPreferences preferences;

    public SharedModel(ProviderComponent registry, Context context, Clock clock, ake variant, ClearcutEventTrackerImpl eventTracker) {
        super(registry);
        this.context = context;
        this.clock = clock;
        this.variant = variant;
        this.eventTracker = eventTracker;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.createDeviceProtectedStorageContext());
    }
}
