/*
 * Sets up the shared media-browser delegate for its fixed RingtoneType with a ProviderFactory3 of
 * type 0, and adds its own rule for which connection types are available.
 */
package unnamed;

import android.content.Context;

/**
 * Provides a Pandora-specific delegate implementation for the app's music alarm data model.
 */
public final class PandoraModelDelegate extends MediaBrowserMusicModelDelegate {
    public PandoraModelDelegate(Context context1, Clock clock, ClearcutEventTrackerImpl clearcutEventTracker, SystemStateMonitor systemStateMonitor, LoginChecker loginChecker, DefaultRingtone defaultRingtone, SoundEventLogger metricsLogger, MediaSessionBinder mediaSessionBinder, ProviderComponent componentregistry) {
        super(componentregistry, context1, clock, RingtoneType.PANDORA, new ProviderFactory3(0), clearcutEventTracker, systemStateMonitor, loginChecker, defaultRingtone, metricsLogger, mediaSessionBinder);
    }

    @Override
    public final boolean isProviderAvailable(ShortcutType connection) {
        boolean flag;
        // Connection types with ordinal 1 or 2 are available and ordinal 0 is not. Any other
        // ordinal throws IllegalArgumentException naming the type.
        switch(connection.ordinal()) {
        case 0:
            flag = false;
            break;

        case 1: // '\001'
        case 2: // '\002'
            flag = true;
            break;

        default:
            throw new IllegalArgumentException((new StringBuilder("Unexpected connection type: ")).append(connection.toString()).toString());
        }
        return flag;
    }

    /**
     * Error codes are ignored for this provider.
     */
    @Override
    public final void onErrorCode(int errorcode) {
    }
}
