/*
 * Looks up the reachable nodes that advertise phone_connected and sends byte messages to a node by
 * its id. Both calls return Play services Tasks, so callers attach listeners instead of getting a
 * value at once.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The watch's messages to the phone through the data layer's clients (Wearable): the
 * reachable nodes with the capability "phone_connected", and sending a message to one.
 */
public final class WearableMessenger {
    static final String PHONE_CAPABILITY = "phone_connected";
    private final Context context;

    public WearableMessenger(Context context) {
        this.context = context;
    }

    public Task<NodeCapability> getCapabilityInfo() {
        return Wearable.getCapabilityClient(context)
                .getCapability(PHONE_CAPABILITY, CapabilityClient.FILTER_REACHABLE)
                .continueWith(task -> {
                    // getResult throws if the capability lookup failed, and that makes the
                    // returned task fail too.
                    CapabilityInfo info = task.getResult();
                    // A LinkedHashSet keeps the nodes in the order the capability lists them.
                    Set<WearNode> nodes = new LinkedHashSet<>();
                    for (Node node : info.getNodes()) nodes.add(new WearNode(node.getId(), node.getDisplayName()));
                    return new NodeCapability(info.getName(), nodes);
                });
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] payload) {
        // The task's result is the message's request id, not a reply from the phone.
        return Wearable.getMessageClient(context).sendMessage(nodeId, path, payload);
    }
}
