/*
 * Runs one of four watch alarm sync passes, picked by type, each on the WearableAlarmSyncModel
 * kept as target. Pass 16 reads the alarms on the alarm thread and the local DataClient records,
 * fills in missing node ids and external uuids, and sorts the differences into insertions, client
 * updates, local updates and local deletions for syncAlarmLists and dispatchUpdates. Pass 18 does
 * the same comparison between the local DataClient records and those of the paired device found on
 * the main thread. Pass 17 reports a predismiss start per alarm, and pass 19 deletes every alarm
 * whose creating device is not the phone. Passes 16 and 18 catch InterruptedException and
 * ExecutionException, log them as severe and end the pass without rethrowing.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The watch alarm sync's passes, split out of TimedTaskRunnable (the decompiler had merged them
 * with unrelated tasks there). The target is the WearableAlarmSyncModel. Type 16 syncs the local
 * alarms with the local DataClient, 18 the local DataClient with the paired watch's, 17 reports
 * each alarm's pending predismissal, 19 deletes the alarms that the phone did not create.
 */
public final class WearableAlarmSyncTask implements Runnable {
    /**
     * Selects the pass in run; a value other than 16, 17, 18 or 19 makes run do nothing, since the
     * switch has no default.
     */
    private final int type;
    /**
     * Always the model given to the constructor; each case casts it back before use.
     */
    public final Object target;

    public WearableAlarmSyncTask(WearableAlarmSyncModel model, int type) {
        this.type = type;
        this.target = model;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 16: {
                WearableAlarmSyncModel model = (WearableAlarmSyncModel) target;
                try {
                    // The alarms are fetched through AlarmThread.callOnAlarmThread, and its result
                    // is used directly as the group below.
                    AlarmsQuery supplier = new AlarmsQuery(10);
                    Executor pool = ThreadUtils.executor;
                    AlarmInstanceGroup group = (AlarmInstanceGroup) AlarmThread.callOnAlarmThread(supplier);
                    List clientAlarms = model.settings.getLocalAlarms();
                    // Uuid strings of the local DataClient records, so each local alarm's
                    // externalUuid.toString() can be checked for membership further down.
                    Set clientUuids = (Set) clientAlarms.stream().map(new DataClientAlarmUuidFunction())
                            .collect(Collectors.toSet());
                    List remoteAlarms = (List) clientAlarms.stream().filter(new AlarmMatcher(group, 18))
                            .collect(Collectors.toList());
                    List insertions = new ArrayList();
                    String currentNodeId = model.nodeCache.getLocalNodeId();
                    Iterator oIter = group.alarms.listIterator(0);
                    while (oIter.hasNext()) {
                        Alarm2 localAlarm = (Alarm2) oIter.next();
                        // If either node id is empty, both are set to this phone's node. The
                        // stored alarm is changed by a task queued with execute, which is not
                        // waited for, so the local copy is rebuilt with the same values and the
                        // rest of the loop sees them at once.
                        if (localAlarm.getCreatedByNode().isEmpty() || localAlarm.getLastUpdatedByNode().isEmpty()) {
                            Runnable runnable = new NodeUpdateTask((Object) localAlarm, (Object) currentNodeId, 13, (byte[]) null);
                            AlarmThread.execute(runnable);
                            Alarm2 alarm = localAlarm.withCreatedByNode(currentNodeId);
                            localAlarm = alarm.withLastUpdatedByNode(currentNodeId);
                        }
                        // Has to run before the toString below, which would throw on a null uuid.
                        // The new uuid is written through the alarm thread in the same way and
                        // applied to the local copy.
                        if (localAlarm.externalUuid == null) {
                            UUID externalUuid = UuidHelpers.newUuid();
                            Runnable runnable = new NodeUpdateTask((Object) localAlarm, (Object) externalUuid, 12, (byte[]) null);
                            AlarmThread.execute(runnable);
                            localAlarm = localAlarm.withExternalUuid(externalUuid);
                            model.messageSender.logDataSyncStatus(9);

                            WearableAlarmSyncModel.LOG.atInfo()
                                    .withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "syncBetweenLocalAlarmsAndLocalDataClient", 780, "WearableAlarmSyncModel.java")
                                    .log("The external uuid is missing for %s", localAlarm);
                        }
                        String uuidString = localAlarm.externalUuid.toString();
                        boolean containsClient = clientUuids.contains(uuidString);
                        // A local alarm with no DataClient record of its uuid becomes a new record
                        // built from that alarm.
                        if (!containsClient) {
                            DataClientAlarm dc = DataClientAlarm.fromLocalAlarm(localAlarm);
                            insertions.add(dc);
                        }
                    }
                    List updatesToClient = new ArrayList();
                    List updatesToLocal = new ArrayList();
                    List deletionsLocal = new ArrayList();
                    oIter = clientAlarms.listIterator(0);
                    while (oIter.hasNext()) {
                        DataClientAlarm clientAlarm = (DataClientAlarm) oIter.next();
                        UUID u = UuidHelpers.parseUuid(clientAlarm.uuid);
                        Alarm2 localAlarm = group.findAlarmByUuid(u);
                        // Client records with no local alarm of the same uuid are skipped, so this
                        // pass never creates local alarms from client records.
                        if (localAlarm == null) {
                            continue;
                        }
                        // The deleted flag is checked before any timestamp, so a deleted record
                        // always removes the local alarm, however old it is.
                        if (clientAlarm.isDeleted) {
                            deletionsLocal.add(localAlarm);
                            continue;
                        }
                        long clientUpdated = clientAlarm.lastUpdatedTime;
                        long localMillis = localAlarm.lastUpdatedTime.toEpochMilli();
                        // Both times are epoch milliseconds. Client 1000 against local 900 updates
                        // the local alarm. At 900 against 1000, or equal, the record is rewritten
                        // from the local alarm only if isOlderThan says so.
                        if (clientUpdated > localMillis) {
                            updatesToLocal.add(clientAlarm);
                            continue;
                        }
                        if (clientAlarm.isOlderThan(localAlarm)) {
                            DataClientAlarm newer = DataClientAlarm.fromLocalAlarm(localAlarm);
                            updatesToClient.add(newer);
                        }
                    }
                    // New and refreshed records go to the DataClient side. The local side receives
                    // an empty insertion list, because only updates and deletions were gathered
                    // for it.
                    model.syncAlarmLists(insertions, updatesToClient, remoteAlarms, 3);
                    List empty = ImmutableList.of();
                    model.dispatchUpdates(empty, updatesToLocal, deletionsLocal, group);
                } catch (InterruptedException | ExecutionException t4) {
                    // Node id and uuid writes already queued on the alarm thread are not undone
                    // when the pass fails here.
                    LogHelper.logWithCause(WearableAlarmSyncModel.LOG.atSevere(), "Unable to sync local alarms with local DataClient", "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "syncBetweenLocalAlarmsAndLocalDataClient", '\u0331', "WearableAlarmSyncModel.java", t4);
                }
                break;
            }
            case 17: {
                // For each alarm, only the first instance that passes the filter counts. Its
                // calendar time in millis is reported as the PREDISMISS start; alarms with no such
                // instance are skipped.
                List alarms = DataModel.INSTANCE.getAlarms();
                for (int i = 0, sz = alarms.size(); i < sz; i++) {
                    Alarm2 x = (Alarm2) alarms.get(i);
                    AlarmInstance2 instance = (AlarmInstance2) x.instances.stream()
                            .filter(new AlarmInstanceFilter(9))
                            .findFirst()
                            .orElse(null);
                    if (instance != null) {
                        WearableAlarmSyncModel wasm = (WearableAlarmSyncModel) target;
                        AlarmOperationType op = AlarmOperationType.PREDISMISS;
                        long scheduledTime = instance.getCalendar().getTimeInMillis();
                        wasm.reportSyncStart(x, op, scheduledTime);
                    }
                }
                break;
            }
            case 18: {
                WearableAlarmSyncModel model = (WearableAlarmSyncModel) target;
                try {
                    // The task runs on the main thread and its result, an Optional of the paired
                    // SyncDevice, is read right after. When it is empty there is no paired device
                    // and the whole pass does nothing.
                    DataTask holder = new DataTask(2);
                    DataModel.INSTANCE.runOnMainThread(holder);
                    Optional resultOpt = (Optional) holder.result;
                    boolean empty = resultOpt.isEmpty();
                    if (!empty) {
                        SyncDevice remotePairedDevice = (SyncDevice) ((Optional) holder.result).get();
                        String remoteNodeId = remotePairedDevice.nodeId;
                        String localNodeId = model.nodeCache.getLocalNodeId();

                        WearableAlarmSyncDAO settings = model.settings;
                        // Remote records are filtered with both node ids and keyed by uuid string.
                        // Guava's toImmutableMap throws IllegalArgumentException on a repeated
                        // key, and that exception is not caught here.
                        Map remoteDataClient = (Map) (settings.fetchAlarms(remoteNodeId)).stream()
                                .filter(new CreatedByNodePredicate(remoteNodeId, localNodeId))
                                .collect(ImmutableMap.toImmutableMap(new DataClientAlarmUuidFunction(), Function.identity()));
                        Map localDataClient = (Map) settings.getLocalAlarms().stream()
                                .collect(ImmutableMap.toImmutableMap(new DataClientAlarmUuidFunction(), Function.identity()));
                        AlarmsQuery supplier = new AlarmsQuery(8);
                        Executor pool = ThreadUtils.executor;
                        List query = (List) AlarmThread.callOnAlarmThread(supplier);
                        AlarmInstanceGroup localAlarms = new AlarmInstanceGroup(query);
                        List clientInsertions = new ArrayList();
                        List localUpdates = new ArrayList();
                        List deletions = new ArrayList();
                        // First loop: a local record marked deleted that has no remote record of
                        // its uuid is removed from the DataClient store at once, and its alarm is
                        // queued for local deletion.
                        Iterator it = localDataClient.values().iterator();
                        while (it.hasNext()) {
                            DataClientAlarm localEntry = (DataClientAlarm) it.next();
                            if (localEntry.isDeleted) {
                                String uuidStr = localEntry.uuid;
                                boolean hasRemote = remoteDataClient.containsKey(uuidStr);
                                if (!hasRemote) {
                                    UUID u = UuidHelpers.parseUuid(uuidStr);
                                    settings.deleteAlarm(u);
                                    deletions.add(localAlarms.findAlarmByUuid(u));
                                }
                            }
                        }
                        Iterator rit = remoteDataClient.values().iterator();
                        while (rit.hasNext()) {
                            DataClientAlarm remoteAlarm = (DataClientAlarm) rit.next();
                            // Second loop: for a remote record with a local match, remote deletion
                            // wins; otherwise a newer remote record updates the local alarm unless
                            // the local record is itself deleted. A remote record with no local
                            // match is inserted unless it is deleted.
                            DataClientAlarm local = (DataClientAlarm) localDataClient.get(remoteAlarm.uuid);
                            if (local != null) {
                                if (remoteAlarm.isDeleted) {
                                    UUID u = UuidHelpers.parseUuid(local.uuid);
                                    settings.deleteAlarm(u);
                                    deletions.add(localAlarms.findAlarmByUuid(u));
                                    continue;
                                }
                                if (remoteAlarm.isUpdatedAfter(local) && !local.isDeleted) {
                                    localUpdates.add(remoteAlarm);
                                }
                                continue;
                            }
                            if (!remoteAlarm.isDeleted) {
                                clientInsertions.add(remoteAlarm);
                            }
                        }
                        // Only the deletions that pass the filter are dispatched, although
                        // deleteAlarm has already removed every queued uuid from the DataClient
                        // store.
                        List validDeletions = (List) deletions.stream()
                                .filter(new AlarmInstanceFilter(2))
                                .collect(Collectors.toList());
                        model.dispatchUpdates(clientInsertions, localUpdates, validDeletions, localAlarms);
                    }
                } catch (InterruptedException | ExecutionException t4) {
                    LogHelper.logWithCause(WearableAlarmSyncModel.LOG.atSevere(), "Unable to sync local and remote DataClient", "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "syncBetweenLocalAndRemoteDataClient", '\u037b', "WearableAlarmSyncModel.java", t4);
                }
                break;
            }
            case 19: {
                AlarmsQuery supplier = new AlarmsQuery(9);
                Executor pool = ThreadUtils.executor;
                List localAlarms = (List) AlarmThread.callOnAlarmThread(supplier);
                for (int i = 0, sz = localAlarms.size(); i < sz; i++) {
                    Alarm2 localAlarm = (Alarm2) localAlarms.get(i);
                    DeviceType createdBy = localAlarm.createdByDevice;
                    // Any creating device other than PHONE, including a null one, deletes the
                    // alarm by its external uuid, first from the DataClient store and then from
                    // the model's alarms.
                    if (createdBy != DeviceType.PHONE) {
                        UUID uuid = localAlarm.externalUuid;
                        WearableAlarmSyncModel model = (WearableAlarmSyncModel) target;
                        model.settings.deleteAlarm(uuid);
                        model.getAlarms().deleteAlarm(uuid, 0, false);
                    }
                }
                break;
            }
        }
    }
}
