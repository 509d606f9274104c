/*
 * Holds a context and a connection manager and builds event query providers from them.
 */
package unnamed;

import android.content.Context;

final class RingtoneProviderFactory {
    public final Context context;
    private final ProfileConnectionManager settings;

    public RingtoneProviderFactory(Context context, ProfileConnectionManager settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Every call returns a new RemoteEventQuery bound to the same context and settings.
     */
    public final EventQuery createProvider() {
        return new RemoteEventQuery(context, settings);
    }
}
