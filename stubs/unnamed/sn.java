// Stand-in for the timer document builder of the on-device search wrapper (G3Timer's builder, inlined under a short name), which can't be had here: the wrapper library is not served.
package unnamed;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

public final class sn extends tb {
    public G3AttributionInfo a;

    public sn(String namespace, String id) {
        super(namespace, id);
    }
}
