// Stand-in for the complication data-source base of the watch-face complications library (androidx.wear.watchface.complications.datasource.ComplicationDataSourceService, inlined under this name), which can't be had here: no registry serves the library. The complication host is not part of this build; it calls sendUpdate itself (a test plays it) with a callback that receives the data, and getComplicationData for a preview of a type.
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseComplicationService extends Service {
    /** The host asks for a complication's data; the service answers through the callback. */
    public abstract void sendUpdate(ComplicationRequest request, ComplicationCallback callback);

    /** The data the host shows in its editor for a complication of the type. */
    public abstract ComplicationData getComplicationData(int type);

    @Override
    public IBinder onBind(Intent intent) {
        // the host's binder interface is not part of the stand-in: the host calls the entry points directly
        return null;
    }
}
