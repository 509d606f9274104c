/*
 * Holds a per-instance Binder token, a MediaBrowser subscription callback adapter bound to this
 * object, and a weak reference slot that does not keep a browser alive. Each of the four callback
 * methods here throws NullPointerException.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.ref.WeakReference;
import java.util.List;

@Deprecated
public class MediaBrowserCallbackHolder {
    final IBinder token = new Binder();
    final MediaBrowser.SubscriptionCallback subscriptionCallback = new MediaBrowserCallbackAdapter(this);
    WeakReference mediaBrowserRef;

    public void onChildrenLoaded(String parentId, List children) {
        throw null;
    }

    public void onChildrenLoadedWithOptions(String parentId, List children) {
        throw null;
    }

    public void onError(String id) {
        throw null;
    }

    public void onErrorWithOptions(String id, Bundle options) {
        throw null;
    }
}
