package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * Write Alarm changes to the network database
 */
public final class WearableAlarmSyncDAO {

    public static final Logger2 LOG = Logger2.create("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncDAO");

    public final SharedPreferences sharedPreferences;

    public final DataClient dataClientProvider;

    private final LocalNodeCache nodeIdProvider;

    public final ClearcutEventTrackerImpl settings;

    // All supported custom phone configs versions
    public static final ImmutableList VERSIONS = ImmutableList.of(1);

    public WearableAlarmSyncDAO(SharedPreferences sharedPreferences, ClearcutEventTrackerImpl settings, DataClient dataClientProvider, LocalNodeCache nodeIdProvider) {
        this.sharedPreferences = sharedPreferences;
        this.settings = settings;
        this.dataClientProvider = dataClientProvider;
        this.nodeIdProvider = nodeIdProvider;
    }

    /**
     * Attaches logging listeners to a DataClient task.
     */
    public static void attachListeners(Task task, Object payload) {
        // These listeners only log, so callers get no signal of success or cancellation.
        task.addOnSuccessListener(new SilentSuccessListener());
        task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new UpdateFailureListener(payload));
        task.addOnFailureListener(e -> (LOG.atSevere().withCause(e)).log("Unable to update DataClient with %s.", payload));
    }

    /**
     * Returns all alarms stored in the DataClient of the given node.
     */
    public ImmutableList fetchAlarms(String nodeIdentifier)
            throws ExecutionException, InterruptedException
    {
        final Uri targetNode = new Uri.Builder().scheme("wear").authority(nodeIdentifier).path("/alarm_sync/alarms").build();
        DataClient dataClientProvider1 = dataClientProvider;
        // Each alarm is its own item under the path, so the path is matched as a prefix.
        Task<DataItemBuffer> task = dataClientProvider1.getDataItems(targetNode, DataClient.FILTER_PREFIX);
        DataItemBuffer list = Tasks.await(task);
        try {
            ImmutableList.Builder builder = ImmutableList.builderWithExpectedSize(list.getCount());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // If building one alarm throws, the exception leaves the loop and list.release() still runs.
                builder.add(DataClientAlarm.fromDataItem((DataItem) iterator.next()));
            }
            return builder.build();
        } finally {
            // Called whether or not every item has been converted.
            list.release();
        }
    }

    /**
     * Returns all alarms stored in the DataClient of the local node.
     */
    public ImmutableList getLocalAlarms()
            throws ExecutionException, InterruptedException
    {
        // The same as fetchAlarms, restricted to items stored on this node.
        return fetchAlarms(nodeIdProvider.getLocalNodeId());
    }

    /**
     * Write a single alarm to the database.
     */
    void writeAlarm(DataClientAlarm dataClientAlarm)
            throws ExecutionException, InterruptedException
    {
        /*
           Write out all attributes that are used for syncing.
         */
        final String uuid = dataClientAlarm.uuid;
        final String path = uuid;
        // One item per alarm at "/alarm_sync/alarms/<uuid>", the same path deleteAlarm builds.
        // Rewriting an alarm overwrites its item.
        PutDataMapRequest me = PutDataMapRequest.create("/alarm_sync/alarms/" + path);
        DataMap dataMap = me.getDataMap();
        // Keys must match those read by DataClientAlarm.fromDataItem.
        dataMap.putString("uuid", uuid);
        dataMap.putBoolean("enabled", dataClientAlarm.enabled);
        dataMap.putInt("hour", dataClientAlarm.hour);
        dataMap.putInt("minute", dataClientAlarm.minute);
        dataMap.putInt("dayofweek", dataClientAlarm.dayOfWeek);
        dataMap.putString("blackout_start", dataClientAlarm.blackoutStart);
        dataMap.putString("blackout_end", dataClientAlarm.blackoutEnd);
        dataMap.putBoolean("wakeup", dataClientAlarm.wakeUp);
        dataMap.putBoolean("vibrate", dataClientAlarm.vibrate);
        dataMap.putString("ringtone", dataClientAlarm.ringtone);
        dataMap.putLong("created_time", dataClientAlarm.createdTime);
        dataMap.putLong("last_updated_time", dataClientAlarm.lastUpdatedTime);
        dataMap.putString("created_by_device", dataClientAlarm.createdByDevice);
        dataMap.putString("created_by_node", dataClientAlarm.createdByNode);
        dataMap.putString("last_updated_by_node", dataClientAlarm.lastUpdatedByNode);
        dataMap.putBoolean("is_deleted", dataClientAlarm.isDeleted);

        PutDataRequest request = me.asPutDataRequest();
        request.setUrgent();
        Tasks.await(dataClientProvider.putDataItem(request));
    }

    /**
     * Deletes any item located at the provided <code>path</code>
     */
    void deleteDataItem(String path) {
        // Failures are logged and swallowed, so the caller cannot tell whether the delete
        // happened.
        try {
            // Deletes only from the local node's DataClient.
            Uri uri = new Uri.Builder().scheme("wear").authority(nodeIdProvider.getLocalNodeId()).path(path).build();
            DataClient dataClientProvider1 = dataClientProvider;
            Tasks.await(dataClientProvider1.deleteDataItems(uri));
        } catch (ExecutionException | InterruptedException e) {
            LOG.atSevere().withCause(e).withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncDAO", "deleteDataClientItem", 271, "WearableAlarmSyncDAO.java").log("Unable to delete item from DataClient with path: %s.", path);
        }
    }

    /**
     * Delete an alarm if it exists.
     */
    public void deleteAlarm(UUID uuid) {
        // A null uuid becomes the string "null", giving the path "/alarm_sync/alarms/null".
        String data = String.valueOf(uuid);
        // e.g. "/alarm_sync/alarms/123e4567-e89b-12d3-a456-426614174000".
        deleteDataItem(String.join("/", "/alarm_sync", "alarms", data));
    }
}
