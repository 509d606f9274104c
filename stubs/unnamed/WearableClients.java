// Stand-in for the Wearable data layer (Google Play services' node, capability, message and data clients), which can't be had here: no Play services runs to reach a watch. It keeps the phone's node and one paired watch in process: the watch's capabilities, the messages sent to it and the data items put on the network.
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.PutDataRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Where the app gets its wearable clients. */
public final class WearableClients {

    /** A node of the watch network. */
    public static final class WearNode implements Node {
        private final String id;
        private final String name;

        WearNode(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override public String getId() { return this.id; }
        @Override public String getDisplayName() { return this.name; }
        @Override public boolean isNearby() { return true; }
    }

    /** A message the phone sent: the node it went to, its path and its bytes. */
    public static final class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }
    }

    /** A data item on the network, at its wear:// uri. */
    private static final class StoredItem implements DataItem {
        private final Uri uri;
        private byte[] data;

        StoredItem(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override public Uri getUri() { return this.uri; }
        @Override public byte[] getData() { return this.data; }
        @Override public DataItem setData(byte[] data) { this.data = data; return this; }
        @Override public Map<String, DataItemAsset> getAssets() { return Collections.emptyMap(); }
        @Override public DataItem freeze() { return new StoredItem(this.uri, this.data); }
        @Override public boolean isDataValid() { return true; }
    }

    /**
     * The items a getDataItems call found. Play services hands them over in a DataItemBuffer over a
     * DataHolder (rows with the item's path, data and assets); the library's DataHolder fails the
     * JVM's bytecode verifier, so this buffer is made without running its constructor (which needs
     * a holder) and keeps the items in a list: count, iteration and release are the list's.
     */
    private static final class ItemList extends DataItemBuffer {
        private List<DataItem> found;

        private ItemList() {
            super(null);
        }

        static ItemList of(List<DataItem> found) {
            try {
                java.lang.reflect.Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                field.setAccessible(true);
                Object unsafe = field.get(null);
                ItemList list = (ItemList) unsafe.getClass().getMethod("allocateInstance", Class.class)
                        .invoke(unsafe, ItemList.class);
                list.found = found;
                return list;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override public int getCount() { return this.found.size(); }
        @Override public java.util.Iterator<DataItem> iterator() { return this.found.iterator(); }
        @Override public void release() { this.found = Collections.emptyList(); }
        @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
    }

    /** A change of a data item, as Play services tells a data listener: changed or deleted. */
    private static final class ItemEvent implements DataEvent {
        private final int type;
        private final DataItem item;

        ItemEvent(int type, DataItem item) {
            this.type = type;
            this.item = item;
        }

        @Override public int getType() { return this.type; }
        @Override public DataItem getDataItem() { return this.item; }
        @Override public DataEvent freeze() { return new ItemEvent(this.type, this.item.freeze()); }
        @Override public boolean isDataValid() { return true; }
    }

    /**
     * The changes a data listener's onDataChanged gets. Play services hands them over in a
     * DataEventBuffer over a DataHolder; made like ItemList, without the holder: count, iteration
     * and release are the list's.
     */
    private static final class EventList extends DataEventBuffer {
        private List<DataEvent> events;

        private EventList() {
            super(null);
        }

        static EventList of(List<DataEvent> events) {
            try {
                java.lang.reflect.Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                field.setAccessible(true);
                Object unsafe = field.get(null);
                EventList list = (EventList) unsafe.getClass().getMethod("allocateInstance", Class.class)
                        .invoke(unsafe, EventList.class);
                list.events = events;
                return list;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override public int getCount() { return this.events.size(); }
        @Override public java.util.Iterator<DataEvent> iterator() { return this.events.iterator(); }
        @Override public void release() { this.events = Collections.emptyList(); }
        @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
    }

    public static final Node PHONE = new WearNode("phone", "Phone");
    /** The watch paired with this phone; it runs the clock app's watch side. */
    public static final Node WATCH = new WearNode("watch", "Watch");
    private static final Set<String> WATCH_CAPABILITIES =
            new HashSet<>(List.of("init_required", "alarm_sync"));

    private static final List<SentMessage> messages = new ArrayList<>();
    /** Whether the paired watch is in reach of the phone (connected to its network). */
    private static boolean watchInReach = true;
    private static final Map<Uri, StoredItem> items = new LinkedHashMap<>();

    private WearableClients() {
    }

    /**
     * Whether the wearable API can be used, as Google Play services' availability check tells it:
     * this data layer runs in the app's own process, so it is there whenever the app runs.
     */
    public static boolean isAvailable(Context context) {
        return context != null;
    }

    /** The messages sent to the watch so far, oldest first. */
    public static synchronized List<SentMessage> sentMessages() {
        return new ArrayList<>(messages);
    }

    /** The data item at the path on the phone's node, or null. */
    public static synchronized DataItem dataItem(String path) {
        return items.get(itemUri(Uri.parse("wear:" + path)));
    }

    /**
     * The paired watch puts a data item: it joins the network's items under the watch's node, and
     * the returned buffer holds the change that Play services then hands the phone's data
     * listeners (their onDataChanged).
     */
    public static synchronized DataEventBuffer putOnWatch(PutDataRequest request) {
        StoredItem item = new StoredItem(new Uri.Builder().scheme("wear").authority(WATCH.getId())
                .path(request.getUri().getPath()).build(), request.getData());
        items.put(item.getUri(), item);
        return EventList.of(List.of(new ItemEvent(DataEvent.TYPE_CHANGED, item.freeze())));
    }

    /**
     * The paired watch goes out of reach of the phone, or comes back: it leaves (or joins) the
     * phone's connected nodes and capabilities, and messages to it fail while it is away. Answers
     * the watch's "alarm_sync" capability as it now stands, what Play services then hands the
     * phone's capability listeners (their onCapabilityChanged).
     */
    public static synchronized CapabilityInfo setWatchInReach(boolean inReach) {
        watchInReach = inReach;
        return capability("alarm_sync");
    }

    private static synchronized CapabilityInfo capability(String name) {
        Set<Node> nodes = watchInReach && WATCH_CAPABILITIES.contains(name) ? Set.of(WATCH) : Set.of();
        return new CapabilityInfo() {
            @Override public String getName() { return name; }
            @Override public Set<Node> getNodes() { return nodes; }
        };
    }

    private static Uri itemUri(Uri uri) {
        String host = uri.getAuthority() == null || uri.getAuthority().isEmpty() ? PHONE.getId() : uri.getAuthority();
        return new Uri.Builder().scheme("wear").authority(host).path(uri.getPath()).build();
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    public static NodeClient nodeClient(Context context) {
        return new NodeClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override public Task<Node> getLocalNode() { return Tasks.forResult(PHONE); }
            @Override
            public Task<List<Node>> getConnectedNodes() {
                synchronized (WearableClients.class) {
                    return Tasks.forResult(watchInReach ? List.of(WATCH) : List.of());
                }
            }
            @Override public Task<String> getCompanionPackageForNode(String nodeId) { return unavailable(); }
            @Override public Task<String> getNodeId(String address) { return unavailable(); }
        };
    }

    public static CapabilityClient capabilityClient(Context context) {
        return new CapabilityClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public Task<CapabilityInfo> getCapability(String name, int filter) {
                return Tasks.forResult(capability(name));
            }
            @Override public Task<Map<String, CapabilityInfo>> getAllCapabilities(int filter) { return unavailable(); }
            @Override public Task<Void> addListener(OnCapabilityChangedListener l, String name) { return unavailable(); }
            @Override public Task<Void> addListener(OnCapabilityChangedListener l, Uri uri, int filter) { return unavailable(); }
            @Override public Task<Boolean> removeListener(OnCapabilityChangedListener l) { return unavailable(); }
            @Override public Task<Boolean> removeListener(OnCapabilityChangedListener l, String name) { return unavailable(); }
            @Override public Task<Void> addLocalCapability(String name) { return unavailable(); }
            @Override public Task<Void> removeLocalCapability(String name) { return unavailable(); }
        };
    }

    public static MessageClient messageClient(Context context) {
        return new MessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
                synchronized (WearableClients.class) {
                    // 4000: the target node is not connected.
                    if (!WATCH.getId().equals(nodeId) || !watchInReach) {
                        return Tasks.forException(new ApiException(new Status(4000)));
                    }
                    messages.add(new SentMessage(nodeId, path, data));
                    return Tasks.forResult(messages.size());
                }
            }
            @Override public Task<byte[]> sendRequest(String nodeId, String path, byte[] data) { return unavailable(); }
            @Override public Task<Void> addListener(OnMessageReceivedListener l) { return unavailable(); }
            @Override public Task<Void> addListener(OnMessageReceivedListener l, Uri uri, int filter) { return unavailable(); }
            @Override public Task<Boolean> removeListener(OnMessageReceivedListener l) { return unavailable(); }
            @Override public Task<Void> addRpcService(RpcService s, String path) { return unavailable(); }
            @Override public Task<Void> addRpcService(RpcService s, String path, String host) { return unavailable(); }
            @Override public Task<Boolean> removeRpcService(RpcService s) { return unavailable(); }
        };
    }

    public static DataClient dataClient(Context context) {
        return new DataClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public Task<DataItem> putDataItem(PutDataRequest request) {
                synchronized (WearableClients.class) {
                    StoredItem item = new StoredItem(itemUri(request.getUri()), request.getData());
                    items.put(item.getUri(), item);
                    return Tasks.forResult(item.freeze());
                }
            }
            @Override
            public Task<DataItem> getDataItem(Uri uri) {
                synchronized (WearableClients.class) {
                    StoredItem item = items.get(itemUri(uri));
                    return Tasks.forResult(item == null ? null : item.freeze());
                }
            }
            @Override public Task<Integer> deleteDataItems(Uri uri) { return deleteDataItems(uri, FILTER_LITERAL); }
            @Override
            public Task<Integer> deleteDataItems(Uri uri, int filter) {
                synchronized (WearableClients.class) {
                    String path = itemUri(uri).toString();
                    int before = items.size();
                    items.keySet().removeIf(u -> filter == FILTER_PREFIX ? u.toString().startsWith(path) : u.toString().equals(path));
                    return Tasks.forResult(before - items.size());
                }
            }
            @Override public Task<DataItemBuffer> getDataItems() { return unavailable(); }
            @Override public Task<DataItemBuffer> getDataItems(Uri uri) { return getDataItems(uri, FILTER_LITERAL); }
            @Override
            public Task<DataItemBuffer> getDataItems(Uri uri, int filter) {
                synchronized (WearableClients.class) {
                    String path = itemUri(uri).toString();
                    List<DataItem> found = new ArrayList<>();
                    for (StoredItem item : items.values()) {
                        String itemPath = item.getUri().toString();
                        if (filter == FILTER_PREFIX ? itemPath.startsWith(path) : itemPath.equals(path)) {
                            found.add(item.freeze());
                        }
                    }
                    return Tasks.forResult(ItemList.of(found));
                }
            }
            @Override public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) { return unavailable(); }
            @Override public Task<GetFdForAssetResponse> getFdForAsset(DataItemAsset asset) { return unavailable(); }
            @Override public Task<Void> addListener(OnDataChangedListener l) { return unavailable(); }
            @Override public Task<Void> addListener(OnDataChangedListener l, Uri uri, int filter) { return unavailable(); }
            @Override public Task<Boolean> removeListener(OnDataChangedListener l) { return unavailable(); }
        };
    }
}
