/*
 * Holds the context and provider factory that cross-profile tasks read from, and reports whether
 * profile interaction is allowed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.CrossProfileApps;

/**
 * Checks whether the app may interact across user profiles.
 */
public final class CrossProfileHelper extends AlarmManagerBase {

    public final RingtoneProviderFactory settings;
    public final Context context;

    public CrossProfileHelper(AppComponents module, Context context, RingtoneProviderFactory settings) {
        super(module);

        this.context = context;
        this.settings = settings;
    }

    public final boolean canInteractAcrossProfiles2() {
        // The version check runs first and short-circuits, so CrossProfileApps is only queried on
        // Android R or later.
        return Utils.isAtLeastR() &&
                context.getSystemService(CrossProfileApps.class).canInteractAcrossProfiles();
    }

}
