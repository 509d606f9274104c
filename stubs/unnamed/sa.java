// Stand-in for the alarm-instance document builder of the on-device search wrapper (G3AlarmInstance's builder, inlined under a short name), which can't be had here: the wrapper library is not served.
package unnamed;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

public final class sa extends rw {
    public G3AttributionInfo d;

    public sa(String namespace, String id, String scheduledTime) {
        super(namespace, id, scheduledTime);
    }
}
