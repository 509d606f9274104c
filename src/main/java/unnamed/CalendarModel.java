/*
 * Collects what calendar loading needs: an application Context, a listening executor for
 * background work, two SharedHolder instances, the event DAO, and a factory for cross-profile
 * event queries. canAccessAcrossProfiles reports whether this app may reach the other user
 * profile.
 */
package unnamed;

import android.content.Context;
import android.content.pm.CrossProfileApps;

import com.google.common.util.concurrent.ListeningExecutorService;

public final class CalendarModel {

    public static final Logger2 LOG = Logger2.create("com/android/deskclock/bedtime/calendar/data/impl/CalendarModelImpl");
    public final Context context;
    public final ListeningExecutorService featureSettings;
    public final SharedHolder primaryDao;
    public final CalendarEventDao eventDao;
    public final SharedHolder secondaryDao;
    /** Builds the event queries that read the other profile's calendar. */
    public final RingtoneProviderFactory sourceProvider;

    public CalendarModel(Context context, ListeningExecutorService featureSettings, SharedHolder primaryDao, SharedHolder secondaryDao, CalendarEventDao eventDao) {
        this.context = context;
        this.featureSettings = featureSettings;
        this.primaryDao = primaryDao;
        this.secondaryDao = secondaryDao;
        this.eventDao = eventDao;
        // The profile connection is created once per model, from a default service config.
        this.sourceProvider = new RingtoneProviderFactory(context,
                new ProfileConnectionManager(new DefaultServiceConfig().config));
    }

    public final boolean canAccessAcrossProfiles() {
        // CrossProfileApps.canInteractAcrossProfiles needs Android R, so older releases always
        // report false.
        if (!CommonUtils.isAtLeastR()) {
            return false;
        }
        return this.context.getSystemService(CrossProfileApps.class).canInteractAcrossProfiles();
    }
}
