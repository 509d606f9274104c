package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.ExecutionException;

/**
 * The phone's side of the watch network for the alarm sync: the node and capability clients, whether
 * the wearable API can be used here at all, and the phone's own node id, looked up once.
 */
public final class LocalNodeCache {
    public final WearableFeature featureState;
    public final NodeClient nodeClient;
    public final CapabilityClient capabilityClient;
    /** The phone's node id once looked up; null before. */
    public volatile String localNodeId;

    public LocalNodeCache(Context context) {
        this.featureState = new WearableFeature(context);
        this.nodeClient = WearableClients.nodeClient(context);
        this.capabilityClient = WearableClients.capabilityClient(context);
    }

    /**
     * The phone's node id, asked of the node client on first use (blocking, so never on the main
     * thread); null where the wearable API can't be used or the look-up fails.
     */
    public final String getLocalNodeId() {
        ThreadUtils.assertNotMainThread();
        if (!this.featureState.isSupported()) {
            return null;
        }
        String cached = this.localNodeId;
        if (cached != null) {
            return cached;
        }
        try {
            this.localNodeId = Tasks.await(this.nodeClient.getLocalNode()).getId();
        } catch (IllegalStateException | ExecutionException | InterruptedException e) {
            return null;
        }
        return this.localNodeId;
    }

    /** Whether the wearable API is there: Google Play services is installed and usable. */
    public static final class WearableFeature {
        private final Context context;

        WearableFeature(Context context) {
            this.context = context;
        }

        public boolean isSupported() {
            // Google Play services can't be had here; its data layer is the in-process stand-in.
            return WearableClients.isAvailable(this.context);
        }
    }
}
