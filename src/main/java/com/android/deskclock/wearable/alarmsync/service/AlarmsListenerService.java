/*
 * Applies the alarm data items that the paired wearable node writes, while alarm sync is enabled.
 * onDataChanged snapshots the local alarms by uuid and resolves the paired node, then walks the
 * event buffer. Changed items are decoded into alarms, and deleted items are matched by the uuid
 * in their path. The updates themselves are posted to the sync model's executor, each with the
 * same snapshot map, so the listener thread only filters and decodes. A failure from the blocking
 * reads ends the batch with a warning.
 */
package com.android.deskclock.wearable.alarmsync.service;

import unnamed.ThreadUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import unnamed.AlarmsListenerServiceBase;
import unnamed.DataClientAlarm;
import unnamed.DataModel;
import unnamed.ResourceHolder;
import unnamed.LogHelper;
import unnamed.UuidHelpers;
import unnamed.SyncDevice;
import unnamed.WearableAlarmSyncModel;

public class AlarmsListenerService extends AlarmsListenerServiceBase {

    // Set by AlarmsListenerServiceBase.onCreate.
    public ResourceHolder settingsProvider;

    @Override
    public final void onDataChanged(DataEventBuffer dataEvents) {
        // While sync is off, every event is dropped unread.
        if (settingsProvider.isAlarmSyncEnabled()) {
            DataModel appModel = DataModel.INSTANCE;
            // Runs on the service's background thread: the DataClient reads below block. The check
            // comes before any model access.
            ThreadUtils.assertNotMainThread();
            WearableAlarmSyncModel syncModel = (WearableAlarmSyncModel) appModel.component.wearableSyncModel;

            try {
                // The snapshot is taken once per batch; Collectors.toMap throws
                // IllegalStateException if two local alarms share a uuid.
                Map alarmsById = (Map) syncModel.settings.getLocalAlarms().stream().collect(Collectors.toMap(alarm -> ((DataClientAlarm) alarm).uuid, Function.identity()));
                Optional pairedNodeQuery = syncModel.getPairedDevice();

                // Without a paired device, the node id of the EMPTY placeholder becomes the host
                // filter.
                SyncDevice pairedNode = (SyncDevice) pairedNodeQuery.orElse(SyncDevice.EMPTY);
                String host = pairedNode.nodeId;
                Iterator<DataEvent> eventIterator = dataEvents.iterator();
                while (eventIterator.hasNext()) {
                    DataEvent event = eventIterator.next();
                    // Only events from the paired node are handled.
                    if (Objects.equals(event.getDataItem().getUri().getHost(), host)) {
                        int eventType = event.getType();
                        // The types follow DataEvent: 1 is TYPE_CHANGED and 2 is TYPE_DELETED.
                        switch (eventType) {
                            case 1: {
                                DataItem item = event.getDataItem();
                                Uri itemUri = item.getUri();
                                DataClientAlarm syncedAlarm = DataClientAlarm.fromDataItem(item);
                                String alarmId = syncedAlarm.uuid;
                                String localNodeId = syncModel.getNodeId();
                                String sourceNodeId = syncedAlarm.createdByNode;
                                // A changed alarm is applied only if it was created by this node
                                // or by the paired node; items created anywhere else are skipped.
                                if (Objects.equals(sourceNodeId, localNodeId) || Objects.equals(sourceNodeId, host)) {
                                    UUID uuid = UuidHelpers.parseUuid(alarmId);
                                    // The uuid is parsed here, on the listener thread, and the
                                    // executor task receives the parsed value together with the
                                    // snapshot map to compare against.
                                    syncModel.executor.execute(() -> syncModel.processAlarmEvent(syncedAlarm, uuid, alarmsById));
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                            case 2: {
                                DataItem item = event.getDataItem();
                                Uri itemUri = item.getUri();
                                // The alarm id is the third path segment: a path /a/b/id splits
                                // into an empty string, a, b and id, so index 3 holds id.
                                String alarmId = TextUtils.split(item.getUri().getPath(), "/")[3];
                                if (alarmsById.containsKey(alarmId)) {
                                    DataClientAlarm syncedAlarm = (DataClientAlarm) alarmsById.get(alarmId);
                                    // A deletion is ignored if the alarm is unknown locally or is
                                    // already deleted.
                                    if (!syncedAlarm.isDeleted) {
                                        syncModel.executor.execute(() -> syncModel.processAlarmDeletion(syncedAlarm));
                                    }
                                }
                                continue;
                            }
                            default: {
                                WearableAlarmSyncModel.logger.atWarning().withInjectedLogSite(
                                    "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "processAlarmEvent", 614, "WearableAlarmSyncModel.java").log("Unsupported data event type: %d.", eventType);
                                continue;
                            }
                        }
                    }
                }
            } catch (ExecutionException | InterruptedException e) {
                // This catches failures from the blocking reads anywhere in the batch. Events not
                // yet reached stay unprocessed, while work already posted to the executor still
                // runs.
                LogHelper.logWithCause(WearableAlarmSyncModel.logger.atWarning(), "Unable to process alarm sync data change events.", "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "processAlarmEvents", '\u0247', "WearableAlarmSyncModel.java", e);
            }
        }
    }
}
