package com.android.deskclock.wearable.alarmsync.service;

import unnamed.ThreadUtils;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import unnamed.AlarmSyncTask;
import unnamed.AppModel;
import unnamed.BaseAlarmsListenerService;
import unnamed.DurationFormatter;
import unnamed.LogHelper;
import unnamed.IndexedFunction;
import unnamed.IndexedRunnable;
import unnamed.LogRecord;
import unnamed.MapCollectors;
import unnamed.PairedNode;
import unnamed.ReadOnlyMap;
import unnamed.ResultCapture;
import unnamed.SyncedAlarm;
import unnamed.ThreadChecks;
import unnamed.UuidUtils;
import unnamed.WearDataEvent;
import unnamed.WearDataEventIterator;
import unnamed.WearDataEvents;
import unnamed.WearDataItem;
import unnamed.WearableAlarmSyncModel;

/**
 * Applies alarm data-item changes from the paired node to the local synced-alarm model.
 */
public class AlarmsListenerService extends BaseAlarmsListenerService {

    public DurationFormatter featureGate;

    @Override
    public final void onDataChanged(WearDataEvents dataEvents) {
        // While the gate is off, every event is dropped unread.
        if (featureGate.isEnabled()) {
            AppModel appModel = AppModel.instance;
            // Must run on the main thread. The check comes before any model access.
            ThreadUtils.assertMainThread();
            WearableAlarmSyncModel syncModel = (WearableAlarmSyncModel) appModel.modelRegistry.wearableSyncModel;

            try {
                // Snapshot of the stored synced alarms, taken once per batch. Deletion events look
                // up their alarm id in it.
                ReadOnlyMap alarmsById = (ReadOnlyMap) syncModel.syncedAlarms.loadAll().stream().collect(MapCollectors.toMap(new IndexedFunction(3), Function.identity()));
                ResultCapture pairedNodeQuery = new ResultCapture(2);
                appModel.run(pairedNodeQuery);

                // With no paired node, the EMPTY node's id is used as the host. Only events whose
                // URI host equals that id are handled.
                PairedNode pairedNode = (PairedNode) ((Optional) pairedNodeQuery.result).orElse(PairedNode.EMPTY);
                String host = pairedNode.nodeId;
                WearDataEventIterator eventIterator = new WearDataEventIterator(dataEvents);
                while (eventIterator.hasNext()) {
                    WearDataEvent event = (WearDataEvent) eventIterator.next();
                    // Only events from the paired node are handled.
                    if (Objects.equals(event.dataItem().uri().getHost(), host)) {
                        int eventType = event.eventType();
                        switch (eventType) {
                            case 1: {
                                WearDataItem item = event.dataItem();
                                Uri itemUri = item.uri();
                                SyncedAlarm syncedAlarm = SyncedAlarm.fromDataItem(item);
                                String alarmId = syncedAlarm.id;
                                String localNodeId = syncModel.localNodeId();
                                String sourceNodeId = syncedAlarm.sourceNodeId;
                                // The alarm is accepted only if its source is this device or the
                                // paired node. Alarms from any other source are skipped.
                                if (Objects.equals(sourceNodeId, localNodeId) || Objects.equals(sourceNodeId, host)) {
                                    UUID uuid = UuidUtils.parse(alarmId);
                                    syncModel.executor.execute(new AlarmSyncTask(syncModel, syncedAlarm, alarmId, itemUri, uuid, alarmsById, 1));
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                            case 2: {
                                WearDataItem item = event.dataItem();
                                Uri itemUri = item.uri();
                                // TextUtils.split keeps the empty element before a leading "/". So
                                // "/a/b/id" gives ["", "a", "b", "id"], and index 3 is the third
                                // path segment. A path with fewer segments throws
                                // ArrayIndexOutOfBoundsException.
                                String alarmId = TextUtils.split(item.uri().getPath(), "/")[3];
                                if (alarmsById.containsKey(alarmId)) {
                                    SyncedAlarm syncedAlarm = (SyncedAlarm) alarmsById.get(alarmId);
                                    // A deletion is ignored if the alarm is unknown locally or has
                                    // sync disabled.
                                    if (syncedAlarm.syncEnabled) {
                                        syncModel.executor.execute(new IndexedRunnable(syncModel, itemUri, alarmId, 12));
                                    }
                                }
                                continue;
                            }
                            default: {
                                ((LogRecord) ((LogRecord) WearableAlarmSyncModel.logger.atWarning()).withInjectedLogSite(
                                    "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "processAlarmEvent", 614, "WearableAlarmSyncModel.java")).log("Unsupported data event type: %d.", eventType);
                                continue;
                            }
                        }
                    }
                }
            } catch (ExecutionException | InterruptedException e) {
                LogHelper.logWithCause(WearableAlarmSyncModel.logger.atWarning(), "Unable to process alarm sync data change events.", "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "processAlarmEvents", '\u0247', "WearableAlarmSyncModel.java", e);
            }
        }
    }
}
