package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * Write Alarm changes to the network database
 */
public final class WearableAlarmSyncDAO {

    public static final Logger2 LOG = Logger2.create("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncDAO");

    public final SharedPreferences sharedPreferences;

    public final fdj dataClientProvider;

    private final NodeIdProvider nodeIdProvider;

    public final ClearcutEventTrackerImpl settings;

    // All supported custom phone configs versions
    public static final iuy VERSIONS = iuy.q(1);

    public WearableAlarmSyncDAO(SharedPreferences sharedPreferences, ClearcutEventTrackerImpl settings, fdj dataClientProvider, NodeIdProvider nodeIdProvider) {
        this.sharedPreferences = sharedPreferences;
        this.settings = settings;
        this.dataClientProvider = dataClientProvider;
        this.nodeIdProvider = nodeIdProvider;
    }

    /**
     * Attaches logging listeners to a DataClient task.
     */
    public static void attachListeners(fbs task, Object payload) {
        // These listeners only log, so callers get no signal of success or cancellation.
        task.q(new SilentSuccessListener());
        task.k(fbv.a, new UpdateFailureListener(payload));
        task.p(new fmg(payload, 1));
    }

    /**
     * Returns all alarms stored in the DataClient of the given node.
     */
    public iuy fetchAlarms(String nodeIdentifier)
            throws ExecutionException, InterruptedException
    {
        final Uri targetNode = new Uri.Builder().scheme("wear").authority(nodeIdentifier).path("/alarm_sync/alarms").build();
        eiy.au(targetNode, "uri must not be null");
        fdj dataClientProvider1 = dataClientProvider;
        fep getRequest = new fep((exa) dataClientProvider1.a, dataClientProvider1.i, targetNode);
        dataClientProvider1.i.a(getRequest);
        fbs task = eiy.ar(getRequest, new fes(0));
        ake.r(task);
        ety list = (fde) task.h();
        iut builder = iuy.j(list.b());
        Iterator iterator = new eua(list);
        while (iterator.hasNext()) {
            // If building one alarm throws, the exception leaves the loop before list.ct() runs.
            builder.g(DataClientAlarm.fromDataItem((fdc) iterator.next()));
        }
        // Called only after every item has been converted.
        list.ct();
        return builder.f();
    }

    /**
     * Returns all alarms stored in the DataClient of the local node.
     */
    public iuy getLocalAlarms()
            throws ExecutionException, InterruptedException
    {
        // The same as fetchAlarms, restricted to items stored on this node.
        return fetchAlarms(nodeIdProvider.getNodeId());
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
        gpa me = gpa.C("/alarm_sync/alarms/" + path);
        fdg dataMap = (fdg) me.b;
        // Keys must match those read by DataClientAlarm.fromDataItem.
        dataMap.l("uuid", uuid);
        dataMap.h("enabled", dataClientAlarm.enabled);
        dataMap.i("hour", dataClientAlarm.hour);
        dataMap.i("minute", dataClientAlarm.minute);
        dataMap.i("dayofweek", dataClientAlarm.dayOfWeek);
        dataMap.l("blackout_start", dataClientAlarm.blackoutStart);
        dataMap.l("blackout_end", dataClientAlarm.blackoutEnd);
        dataMap.h("wakeup", dataClientAlarm.wakeUp);
        dataMap.h("vibrate", dataClientAlarm.vibrate);
        dataMap.l("ringtone", dataClientAlarm.ringtone);
        dataMap.k("created_time", dataClientAlarm.createdTime);
        dataMap.k("last_updated_time", dataClientAlarm.lastUpdatedTime);
        dataMap.l("created_by_device", dataClientAlarm.createdByDevice);
        dataMap.l("created_by_node", dataClientAlarm.createdByNode);
        dataMap.l("last_updated_by_node", dataClientAlarm.lastUpdatedByNode);
        dataMap.h("is_deleted", dataClientAlarm.isDeleted);

        fdk request = me.B();
        request.d();
        ake.r(dataClientProvider.b(request));
    }

    /**
     * Deletes any item located at the provided <code>path</code>
     */
    void deleteDataItem(String path) {
        // Failures are logged and swallowed, so the caller cannot tell whether the delete
        // happened.
        try {
            // Deletes only from the local node's DataClient.
            Uri uri = new Uri.Builder().scheme("wear").authority(nodeIdProvider.getNodeId()).path(path).build();
            fdj dataClientProvider1 = dataClientProvider;
            eiy.au(uri, "uri must not be null");
            feq deleteRequest = new feq((exa) dataClientProvider1.a, dataClientProvider1.i, uri);
            dataClientProvider1.i.a(deleteRequest);
            ake.r(eiy.ar(deleteRequest, new fes(2)));
        } catch (ExecutionException | InterruptedException e) {
            ((LogRecord) ((LogRecord) ((LogRecord) LOG.atSevere()).withCause(e)).withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncDAO", "deleteDataClientItem", 271, "WearableAlarmSyncDAO.java")).log("Unable to delete item from DataClient with path: %s.", path);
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
