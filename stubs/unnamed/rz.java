// Stand-in for the alarm document builder of the on-device search wrapper (G3Alarm's builder, inlined under a short name), which can't be had here: the wrapper library is not served. The alarm builder plus the attribution info.
package unnamed;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

public final class rz extends rv {
    public G3AttributionInfo l;

    public rz(String namespace, String id) {
        super(namespace, id);
    }
}
