// Stand-in for the stopwatch-lap document builder of the on-device search wrapper (G3StopwatchLap's builder, inlined under a short name), which can't be had here: the wrapper library is not served.
package unnamed;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

public final class sl extends sz {
    public G3AttributionInfo a;

    public sl(String namespace, String id) {
        super(namespace, id);
    }
}
