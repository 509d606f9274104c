package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;

/**
 * The alarm sync's requests to the paired watch, sent through the wearable message client.
 */
public final class ProxyClient {
    /** The watch answers a request on this path with its state (a WatchStateProto). */
    static final String GET_WATCH_STATE_PATH = "/get_watch_state";

    private final MessageClient messageClient;

    public ProxyClient(Context context) {
        this.messageClient = WearableClients.messageClient(context);
    }

    /** Asks the watch on the given node for its state; the task's result is the answer's bytes. */
    public final Task<byte[]> requestState(String nodeId) {
        return this.messageClient.sendRequest(nodeId, GET_WATCH_STATE_PATH, new byte[0]);
    }
}
