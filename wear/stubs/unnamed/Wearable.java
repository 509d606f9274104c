// Stand-in for Google Play services' data layer entry point (Wearable's node, data, capability and message clients) on the watch, which can't be had here: no Play services runs on these machines. The node client answers the watch's own node; the data client the data items the app keeps on it, the alarm store's items (AlarmStore), each with its data map; the capability client the paired phone as the node with the phone's capability; the message client keeps the messages sent to the phone in a log.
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
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.WearableStatusCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/** Where the watch's content provider gets its node and data clients, and its messages to the phone their clients. */
public final class Wearable {

    /** The watch's own node, whose id the alarm store's item uris carry. */
    static final Node LOCAL = new Node() {
        @Override public String getId() { return AlarmUris.LOCAL_NODE; }
        @Override public String getDisplayName() { return "Watch"; }
        @Override public boolean isNearby() { return true; }
    };

    /** The paired phone, whose clock app reports the capability "phone_connected". */
    static final Node PHONE = new Node() {
        @Override public String getId() { return "phone"; }
        @Override public String getDisplayName() { return "Phone"; }
        @Override public boolean isNearby() { return true; }
    };

    /** A message the watch sent: the node it went to, its path and its bytes. */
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

    private static final List<SentMessage> messages = new ArrayList<>();

    /** A data item of the watch's node: its wear:// uri and its data map's bytes. */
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
     * DataHolder, which fails the JVM's bytecode verifier: this buffer is made without running its
     * constructor and keeps the items in a list (count, iteration and release are the list's).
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
        @Override public Iterator<DataItem> iterator() { return this.found.iterator(); }
        @Override public void release() { this.found = Collections.emptyList(); }
        @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
    }

    private Wearable() {
    }

    /** The messages sent to the phone so far, oldest first. */
    public static synchronized List<SentMessage> sentMessages() {
        return new ArrayList<>(messages);
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    /** The item's data map as the data layer keeps it: each stored value under its key. */
    static DataMap dataMap(JSONObject data) {
        DataMap map = new DataMap();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = data.opt(key);
            if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) map.putInt(key, (Integer) value);
            else if (value instanceof Long) map.putLong(key, (Long) value);
            else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
            else if (value instanceof String) map.putString(key, (String) value);
        }
        return map;
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override public Task<Node> getLocalNode() { return Tasks.forResult(LOCAL); }
            @Override public Task<List<Node>> getConnectedNodes() { return unavailable(); }
            @Override public Task<String> getCompanionPackageForNode(String nodeId) { return unavailable(); }
            @Override public Task<String> getNodeId(String address) { return unavailable(); }
        };
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public Task<CapabilityInfo> getCapability(String name, int filter) {
                Set<Node> nodes = "phone_connected".equals(name) ? Set.of(PHONE) : Set.of();
                return Tasks.forResult(new CapabilityInfo() {
                    @Override public String getName() { return name; }
                    @Override public Set<Node> getNodes() { return nodes; }
                });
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

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
                synchronized (Wearable.class) {
                    if (!PHONE.getId().equals(nodeId)) return Tasks.forException(new ApiException(new Status(WearableStatusCodes.TARGET_NODE_NOT_CONNECTED)));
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

    public static DataClient getDataClient(Context context) {
        return new DataClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            /** The items under the uri: the provider asks for a folder of them (/cw_alarm/). */
            @Override public Task<DataItemBuffer> getDataItems(Uri uri) { return getDataItems(uri, FILTER_PREFIX); }
            @Override
            public Task<DataItemBuffer> getDataItems(Uri uri, int filter) {
                // the items of the watch's node (a uri without a host names every node)
                String host = uri.getAuthority();
                List<DataItem> found = new ArrayList<>();
                if (host == null || host.isEmpty() || host.equals(LOCAL.getId())) {
                    AlarmStore store = new AlarmStore(context);
                    store.load();
                    String path = uri.getPath() == null ? "" : uri.getPath();
                    for (AlarmItem item : store.items(path)) {
                        if (filter == FILTER_PREFIX || item.path().equals(path)) {
                            found.add(new StoredItem(item.getUri(), dataMap(item.data).toByteArray()));
                        }
                    }
                }
                return Tasks.forResult(ItemList.of(found));
            }
            @Override public Task<DataItemBuffer> getDataItems() { return unavailable(); }
            @Override public Task<DataItem> putDataItem(PutDataRequest request) { return unavailable(); }
            @Override public Task<DataItem> getDataItem(Uri uri) { return unavailable(); }
            @Override public Task<Integer> deleteDataItems(Uri uri) { return unavailable(); }
            @Override public Task<Integer> deleteDataItems(Uri uri, int filter) { return unavailable(); }
            @Override public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) { return unavailable(); }
            @Override public Task<GetFdForAssetResponse> getFdForAsset(DataItemAsset asset) { return unavailable(); }
            @Override public Task<Void> addListener(OnDataChangedListener l) { return unavailable(); }
            @Override public Task<Void> addListener(OnDataChangedListener l, Uri uri, int filter) { return unavailable(); }
            @Override public Task<Boolean> removeListener(OnDataChangedListener l) { return unavailable(); }
        };
    }
}
