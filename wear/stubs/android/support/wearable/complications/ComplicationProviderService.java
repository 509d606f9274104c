// Stand-in for the wearable support library's complication provider base (android.support.wearable.complications.ComplicationProviderService), which can't be had here: no registry serves the library. The complication host is not part of this build; it calls onComplicationUpdate itself (a test plays it) and gets the data through the ComplicationManager it passes.
package android.support.wearable.complications;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class ComplicationProviderService extends Service {
    /** The complication id a provider's config activity is started for. */
    public static final String EXTRA_CONFIG_COMPLICATION_ID = "android.support.wearable.complications.EXTRA_CONFIG_COMPLICATION_ID";

    /** The host asks for the complication's data; the provider answers through the manager. */
    public abstract void onComplicationUpdate(int complicationId, int type, ComplicationManager manager);

    @Override
    public IBinder onBind(Intent intent) {
        // the host's binder interface is not part of the stand-in: the host calls the entry point directly
        return null;
    }
}
