package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.display.ColorDisplayManager;
import android.os.UserManager;
import android.text.TextUtils;
import android.view.View;


import java.time.Duration;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Runs one of several unrelated tasks chosen by type. The target must be the class that type casts
 * it to, or run throws ClassCastException. Any type not listed hands the target to
 * WearableAlarmSyncModel.onDataChanged as a DataEvent.
 */
public final class TimedTaskRunnable implements Runnable {
    private final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ((IdleTimeoutActivity) target).onTimeout();
                break;
            }
            case 1: {
                BedtimeModelImpl impl = (BedtimeModelImpl) target;
                Context appContext = impl.context;
                Logger2 logger = BedtimeDao.instance;
                try {
                    ColorDisplayManager colorMgr = appContext.getSystemService(ColorDisplayManager.class);
                    // The saturation path needs both the permission and the service. Without
                    // either, the task logs and falls through to the provider call below.
                    if (!BedtimeDao.hasColorTransformPermission(appContext) || colorMgr == null) {
                        BedtimeDao.instance.atInfo()
                                .withInjectedLogSite("com/android/deskclock/bedtime/impl/BedtimeDAO", "startDeviceGrayscaleOverride", 336, "BedtimeDAO.java")
                                .log("ColorDisplayManager is not supported or permission CONTROL_DISPLAY_COLOR_TRANSFORMS is not granted");
                    } else {
                        // 100 is full saturation, which cancels a grayscale effect. Returning here
                        // skips the provider call.
                        colorMgr.setSaturationLevel(100);
                        return;
                    }
                } catch (Throwable t) {
                    // Any failure on the saturation path also falls through to the provider call.
                    LogHelper.logWithCause(BedtimeDao.instance.atSevere(), "Failed to override screen grayscale effect", "com/android/deskclock/bedtime/impl/BedtimeDAO", "startDeviceGrayscaleOverride", '\u0157', "BedtimeDAO.java", t);
                }
                // Fall back to the legacy Digital Wellbeing API.
                try {
                    Context context = appContext;
                    ContentResolver resolver = context.getContentResolver();
                    ContentResolver cr = resolver;
                    // A RuntimeException from the provider call is only logged, so this task never
                    // throws from here.
                    cr.call(BedtimeDao.store, "start_screen_effects_override", null, null);
                } catch (RuntimeException e) {
                    LogHelper.logWithCause(BedtimeDao.instance.atSevere(), "Failed to call DWB legacy start_screen_effects_override API", "com/android/deskclock/bedtime/impl/BedtimeDAO", "startDeviceGrayscaleOverrideByDwbLegacyApi", '\u0164', "BedtimeDAO.java", e);
                }
                break;
            }
            case 4: {
                ClockAppComponent app = (ClockAppComponent) target;
                app.getAlarmStore();
                break;
            }
            case 5: {
                WorkProfileController controller = (WorkProfileController) target;
                Context ctx = controller.context;
                UserManager um = ctx.getSystemService(UserManager.class);
                // On the system user, components are re-enabled. Elsewhere they are disabled only
                // on a work profile that has another reachable profile and no timers.
                boolean isPrimary = um.isSystemUser();
                if (isPrimary) {
                    PackageManager pm = ctx.getPackageManager();
                    Set<Class> state = (Set<Class>) controller.componentClasses;
                    for (Class cls : state) {
                        try {
                            ComponentName name = new ComponentName(ctx, cls);
                            int setting = pm.getComponentEnabledSetting(name);
                            if (setting == 0) {
                                WorkProfileController.LOG.atInfo()
                                        .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "enableOwnerProfileComponents", 267, "WorkProfileController.java")
                                        .log("Component %s enablement state is default, skipping.", cls.getName());
                                continue;
                            }
                            WorkProfileController.LOG.atInfo()
                                    .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "enableOwnerProfileComponents", 271, "WorkProfileController.java")
                                    .log("Enabling component %s", cls.getName());
                            // Enabled state with DONT_KILL_APP, so the app keeps running while the
                            // change is applied.
                            pm.setComponentEnabledSetting(name, 1, 1);
                        } catch (Throwable e3) {
                            WorkProfileController.LOG.atSevere()
                                    .withCause(e3)
                                    .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "enableOwnerProfileComponents", 275, "WorkProfileController.java")
                                    .log("Failed to disable manifest component for class %s", cls.getName());
                        }
                    }
                } else {
                    boolean workProfile = controller.profileState.isWorkProfile();
                    if (!workProfile) {
                        WorkProfileController.LOG.atInfo()
                                .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "maybeDisableWorkProfileComponents", 238, "WorkProfileController.java")
                                .log("Not running on work profile, skipping.");
                    } else {
                        CrossProfileApps crossProfileApps = controller.context.getSystemService(CrossProfileApps.class);
                        boolean hasOwner = !crossProfileApps.getTargetUserProfiles().isEmpty();
                        if (hasOwner) {
                            List timers = DataModel.INSTANCE.getTimers();
                            ArrayList list = new ArrayList<>(timers);
                            boolean isEmpty = list.isEmpty();
                            if (isEmpty) {
                                controller.disableWorkProfileComponents();
                            }
                        }
                    }
                }
                break;
            }
            case 6: {
                AssistantDAO dao = (AssistantDAO) ((AlarmModel) target).timeLazy.b();
                // Must not run on the main or alarm thread because the provider query blocks.
                ThreadUtils.assertNotMainOrAlarmThread();
                boolean unlocked = dao.userManager.isUserUnlocked();
                // A locked user returns early and leaves the load status unchanged.
                if (!unlocked) {
                    return;
                }
                ContentResolver contentResolver = dao.context.getContentResolver();
                // try-with-resources closes the cursor on every path, including the early returns.
                try (Cursor cursor = contentResolver.query(AssistantDAO.store, null, null, null, null)) {
                    AssistantDAO assistantDAO = dao;
                    if (cursor == null) {
                        AssistantDAO.instance.atInfo()
                                .withInjectedLogSite("com/android/deskclock/assistant/AssistantModel", "loadWorkflows", 150, "AssistantModel.java")
                                .log("Unable to get assistant workflow data; cursor was null");
                        // Load status codes: 3 for a null cursor, 4 for no rows, 5 for an empty
                        // value, 6 for any exception.
                        assistantDAO.setLoadStatus(3);
                        return;
                    }
                    boolean hasResults = cursor.moveToFirst() && !cursor.isAfterLast();
                    if (!hasResults) {
                        AssistantDAO.instance.atInfo()
                                .withInjectedLogSite("com/android/deskclock/assistant/AssistantModel", "loadWorkflows", 156, "AssistantModel.java")
                                .log("Unable to get assistant workflow data; cursor contained no results");
                        assistantDAO.setLoadStatus(4);
                    } else {
                        // Only the "value" column of the first row is read.
                        String value = cursor.getString(cursor.getColumnIndex("value"));
                        if (TextUtils.isEmpty(value)) {
                            AssistantDAO.instance.atInfo()
                                    .withInjectedLogSite("com/android/deskclock/assistant/AssistantModel", "loadWorkflows", 166, "AssistantModel.java")
                                    .log("Unable to get assistant workflow data; data was empty or null");
                            assistantDAO.setLoadStatus(5);
                        } else {
                            // Workflows are stored before logging. An exception from the logging
                            // below is caught, which clears them again and sets status 6.
                            assistantDAO.setWorkflows(value);
                            Analytics analytics = assistantDAO.analytics;
                            EventBuilder notification = ClockNotificationLog.DEFAULT_INSTANCE.createBuilder();

                            EventBuilder settings = AlarmSettings2.DEFAULT_INSTANCE.createBuilder();
                            // ensureMutable precedes each direct field write on a builder's
                            // instance.
                            settings.ensureMutable();
                            ((AlarmSettings2) settings.instance).durationMillis = 17;
                            notification.ensureMutable();
                            ((ClockNotificationLog) notification.instance).payload = ((AlarmSettings2) settings.build());
                            ((ClockNotificationLog) notification.instance).state = 5;
                            EventBuilder time = AlarmTime.DEFAULT_INSTANCE.createBuilder();
                            time.ensureMutable();
                            ((AlarmTime) time.instance).hour = CommonUtils.resolveModeFirst(3);
                            time.ensureMutable();
                            ((AlarmTime) time.instance).minute = CommonUtils.resolveModeFourth(4);
                            notification.ensureMutable();
                            ((ClockNotificationLog) notification.instance).alarmTime = ((AlarmTime) time.build());
                            ((ClockNotificationLog) notification.instance).flags |= 4;
                            analytics.logNotificationEvent(((ClockNotificationLog) notification.build()));
                        }
                    }
                } catch (Throwable t2) {
                    LogHelper.logWithCause(AssistantDAO.instance.atSevere(), "Unable to get assistant workflow data", "com/android/deskclock/assistant/AssistantModel", "loadWorkflows", '\u00af', "AssistantModel.java", t2);
                    dao.setWorkflows(null);
                    dao.setLoadStatus(6);
                    break;
                }
                break;
            }
            case 7: {
                CityManager city = (CityManager) target;
                city.reloadIfStale();
                break;
            }
            case 8: {
                MusicProviderRequestQueue queue = (MusicProviderRequestQueue) target;
                Session session = queue.currentRequest.api;
                Logger2 logVar = MusicProviderRequestQueue.LOG;
                logVar.atSevere().withInjectedLogSite("com/android/deskclock/data/MusicProviderRequestQueue", "timeoutCurrentRequest", 341, "MusicProviderRequestQueue.java").log("request type %s Timeout occurred processing %s", session, queue.currentRequest);
                int which;
                // Maps command ordinal to event code: 0→4, 1→6, 2→7, 3→5, and anything else to 2.
                switch (queue.currentRequest.command.ordinal()) {
                    case 0: {
                        which = 4;
                        break;
                    }
                    case 1: {
                        which = 6;
                        break;
                    }
                    case 2: {
                        which = 7;
                        break;
                    }
                    case 3: {
                        which = 5;
                        break;
                    }
                    default: {
                        which = 2;
                        break;
                    }
                }
                int logProviderType = RingtoneUtils.toCode(session);
                Analytics analytics = queue.analytics;
                MusicModelDelegate delegate = queue.delegate;
                MusicSource source = delegate.provider.source;
                Intrinsics.checkNotNullParameter(source, "musicProvider");
                // 6 is the state code logged for a timeout.
                int intStateCode = 6;
                analytics.logMusicEvent(source, which, intStateCode, 0, logProviderType, 0);
                switch (queue.currentRequest.command.ordinal()) {
                    case 0: {
                        // A connect timeout requests a disconnect instead of finishing the request
                        // here.
                        delegate.onDisconnectRequested(queue.currentRequest.api);
                        break;
                    }
                    case 1: {
                        queue.currentRequest.callbacks.onPlayFailed(queue.currentRequest.uri);
                        queue.finishCurrentRequest();
                        break;
                    }
                    case 2: {
                        queue.currentRequest.callbacks.onStopFailed(queue.currentRequest.uri);
                        queue.finishCurrentRequest();
                        break;
                    }
                    case 3: {
                        // A disconnect that times out is treated as impossible and throws.
                        throw new IllegalStateException("Disconnect request somehow timed out");
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 9: {
                MusicProviderRequestQueue queue = (MusicProviderRequestQueue) target;
                Runnable runnable = queue.timeoutRunnable;
                // The 60-second timeout is armed before dispatch, so it covers every command.
                queue.handler.postDelayed(runnable, 60000L);
                Session session = queue.currentRequest.api;
                int logProviderType = RingtoneUtils.toCode(session);
                MusicModelDelegate delegate = queue.delegate;
                MusicSource source = delegate.provider.source;
                int connectionState = delegate.providerStatus.stateOf(session);
                queue.requestStartTime = queue.clock.now();
                switch (queue.currentRequest.command.ordinal()) {
                    case 0: {
                        // Connection states are 1, 2 (set while connecting) and 3 (connected).
                        // Connecting from 3 finishes at once, from 1 moves to 2 and asks the
                        // delegate, and from 2 throws.
                        if (connectionState == 3) {
                            queue.finishCurrentRequest();
                        } else if (connectionState == 1) {
                            delegate.setProviderStatus(delegate.providerStatus.withState(session, 2));
                            delegate.onConnectRequested(queue.currentRequest.api);
                        } else {
                            throw new IllegalStateException("Attempted to connect while connection is CONNECTING");
                        }
                        break;
                    }
                    case 1: {
                        queue.analytics.logMusicPlayback(source, logProviderType, 6);
                        // Playing needs state 3, otherwise error 13. If the clock's own playback
                        // is already playing, the request fails with 12 instead of interrupting
                        // it.
                        if (connectionState != 3) {
                            queue.finishCurrentRequestWithError(13);
                        } else {
                            MusicPlaybackStatus playbackStatus = delegate.playbackState;
                            boolean isFromClock = playbackStatus.isFromClock;
                            boolean isPlaying = playbackStatus.isPlaying;
                            if (isFromClock && isPlaying) {
                                queue.finishCurrentRequestWithError(12);
                            } else {
                                PlayMusicRequest playMusicRequest = queue.currentRequest.request;
                                SoundEventLogger sessionLog = queue.sessionLog;
                                sessionLog.logEvent(3, playMusicRequest.priority, playMusicRequest.uri, 0);
                                delegate.onPlayRequest(playMusicRequest);
                            }
                        }
                        break;
                    }
                    case 2: {
                        Analytics analytics = queue.analytics;
                        analytics.logMusicPlayback(source, logProviderType, 7);
                        if (connectionState != 3) {
                            queue.finishCurrentRequestWithError(13);
                        } else {
                            MusicPlaybackStatus playbackStatus = delegate.playbackState;
                            boolean isFromClock = playbackStatus.isFromClock;
                            boolean isPlaying = playbackStatus.isPlaying;
                            // The delegate is asked to stop only when the clock's own playback is
                            // playing. Otherwise the request reports stopped and finishes at once.
                            if (isFromClock && isPlaying) {
                                delegate.onStopRequest(queue.currentRequest.stopRequest);
                            } else {
                                Intrinsics.checkNotNullParameter(source, "musicProvider");
                                analytics.logMusicEvent(source, 7, 8, 0, logProviderType, 0);
                                queue.currentRequest.callbacks.onStopped(queue.currentRequest.uri);
                                queue.finishCurrentRequest();
                            }
                        }
                        break;
                    }
                    case 3: {
                        // Disconnecting from 1 finishes at once, from 3 asks the delegate, and
                        // from 2 throws.
                        if (connectionState == 1) {
                            queue.finishCurrentRequest();
                        } else if (connectionState == 3) {
                            delegate.onDisconnectRequested(queue.currentRequest.api);
                        } else {
                            throw new IllegalStateException("Attempted to disconnect while connection is CONNECTING");
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 10: {
                WeatherManager weather = (WeatherManager) target;
                weather.notifyEvent(CitiesTrigger.HANDLER_CALLBACK);
                break;
            }
            // Cases 11 and 12 (AlarmNotificationHelper's channel and content-intent work) are
            // AlarmNotificationTask's.
            case 13: {
                ProviderSectionViewHolder view = (ProviderSectionViewHolder) target;
                // Made visible before the progress animation starts, so the first animated frame
                // is shown.
                view.progressView.setVisibility(View.VISIBLE);
                view.progressDrawable.start();
                break;
            }
            case 14: {
                Supplier2 s = (Supplier2) target;
                s.get();
                break;
            }
            case 15: {
                StopwatchLapFragment fragment = (StopwatchLapFragment) target;
                StopwatchHelper stopwatch = fragment.getState();
                // Total time is read once, so every row shows the same total.
                long total = stopwatch.getTotalTime();
                List laps = fragment.laps;
                Iterator iterator = laps.iterator();
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    if (!hasNext) break;
                    Object lap = iterator.next();
                    LapViewHolder holder = (LapViewHolder) lap;
                    StopwatchTimeFormatter stateHolder = holder.owner.durationFormatter;
                    // The lap column uses subtractBaseLap on that same total.
                    long subtractBaseLap = holder.subtractBaseLap(total);
                    Duration ofMillis = Duration.ofMillis(subtractBaseLap);
                    Intrinsics.checkNotNullExpressionValue(ofMillis, "ofMillis(...)");
                    String formatTotalTime = stateHolder.formatTotalTime(ofMillis);
                    holder.lapTimeView.setText(formatTotalTime);
                    Duration duration = Duration.ofMillis(total);
                    Intrinsics.checkNotNullExpressionValue(duration, "ofMillis(...)");
                    formatTotalTime = stateHolder.formatTotalTime(duration);
                    holder.totalTimeView.setText(formatTotalTime);
                }
                break;
            }
            case 16: {
                WearableAlarmSyncModel model = (WearableAlarmSyncModel) target;
                try {
                    CompliancePayloadSupplier supplier = new CompliancePayloadSupplier(10);
                    Executor pool = ThreadUtils.executor;
                    // Reads alarms on the alarm thread and waits. An interrupt or execution
                    // failure aborts the whole sync and is logged below.
                    AlarmInstanceGroup group = (AlarmInstanceGroup) AlarmThread.callOnAlarmThread(supplier);
                    List clientAlarms = model.settings.getLocalAlarms();
                    // The set of client uuids is used to find local alarms that the client lacks.
                    Set clientUuids = (Set) clientAlarms.stream().map(new SwitchFunction(3))
                            .collect(Collectors.toSet());
                    List remoteAlarms = (List) clientAlarms.stream().filter(new AlarmMatcher(group, 18))
                            .collect(Collectors.toList());
                    List insertions = new ArrayList();
                    String currentNodeId = model.nodeCache.getLocalNodeId();
                    Iterator oIter = group.alarms.listIterator(0);
                    while (oIter.hasNext()) {
                        Alarm2 localAlarm = (Alarm2) oIter.next();
                        // Missing node stamps are persisted on the alarm thread and also applied
                        // to the local copy, so the rest of this pass sees them.
                        if (localAlarm.getCreatedByNode().isEmpty() || localAlarm.getLastUpdatedByNode().isEmpty()) {
                            Runnable runnable = new NodeUpdateTask((Object) localAlarm, (Object) currentNodeId, 13, (byte[]) null);
                            AlarmThread.execute(runnable);
                            Alarm2 alarm = localAlarm.withCreatedByNode(currentNodeId);
                            localAlarm = alarm.withLastUpdatedByNode(currentNodeId);
                        }
                        // A missing external uuid gets a new one here. The toString below relies
                        // on it never being null afterwards.
                        if (localAlarm.externalUuid == null) {
                            UUID externalUuid = MiscHelpers.newUuid();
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
                        // Local alarms that the client lacks are queued for insertion.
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
                        UUID u = MiscHelpers.parseUuid(clientAlarm.uuid);
                        Alarm2 localAlarm = group.findAlarmByUuid(u);
                        // Client entries with no local alarm are skipped.
                        if (localAlarm == null) {
                            continue;
                        }
                        if (clientAlarm.isDeleted) {
                            deletionsLocal.add(localAlarm);
                            continue;
                        }
                        long clientUpdated = clientAlarm.lastUpdatedTime;
                        long localMillis = localAlarm.lastUpdatedTime.toEpochMilli();
                        // Only a strictly newer client copy wins. On equal timestamps the local
                        // alarm is kept and pushed only if needsUpdateFrom reports a difference.
                        if (clientUpdated > localMillis) {
                            updatesToLocal.add(clientAlarm);
                            continue;
                        }
                        if (clientAlarm.isOlderThan(localAlarm)) {
                            DataClientAlarm newer = DataClientAlarm.fromLocalAlarm(localAlarm);
                            updatesToClient.add(newer);
                        }
                    }
                    model.syncAlarmLists(insertions, updatesToClient, remoteAlarms, 3);
                    List empty = EmptyLists.EMPTY;
                    // No insertions are applied locally in this pass.
                    model.dispatchUpdates(empty, updatesToLocal, deletionsLocal, group);
                } catch (InterruptedException | ExecutionException t4) {
                    LogHelper.logWithCause(WearableAlarmSyncModel.LOG.atSevere(), "Unable to sync local alarms with local DataClient", "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "syncBetweenLocalAlarmsAndLocalDataClient", '\u0331', "WearableAlarmSyncModel.java", t4);
                }
                break;
            }
            case 17: {
                List alarms = DataModel.INSTANCE.getAlarms();
                // Reports the first instance matching the predicate for each alarm. Alarms without
                // such an instance are skipped.
                for (int i = 0, sz = alarms.size(); i < sz; i++) {
                    Alarm2 x = (Alarm2) alarms.get(i);
                    AlarmInstance2 instance = (AlarmInstance2) x.instances.stream()
                            .filter(new SwitchPredicate(9))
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
                    ResultHolder holder = new ResultHolder(2);
                    DataModel.INSTANCE.runOnMainThread(holder);
                    Optional resultOpt = (Optional) holder.result;
                    boolean empty = resultOpt.isEmpty();
                    // An empty result skips the whole sync.
                    if (!empty) {
                        SyncDevice remotePairedDevice = (SyncDevice) ((Optional) holder.result).get();
                        String remoteNodeId = remotePairedDevice.nodeId;
                        String localNodeId = model.nodeCache.getLocalNodeId();

                        WearableAlarmSyncDAO settings = model.settings;
                        // Both maps are looked up by uuid string below.
                        Map remoteDataClient = (Map) (settings.fetchAlarms(remoteNodeId)).stream()
                                .filter(new CreatedByNodePredicate(remoteNodeId, localNodeId))
                                .collect(TimerCollectors.toMap(new SwitchFunction(2), Function.identity()));
                        Map localDataClient = (Map) settings.getLocalAlarms().stream()
                                .collect(TimerCollectors.toMap(new SwitchFunction(2), Function.identity()));
                        CompliancePayloadSupplier supplier = new CompliancePayloadSupplier(8);
                        Executor pool = ThreadUtils.executor;
                        List query = (List) AlarmThread.callOnAlarmThread(supplier);
                        AlarmInstanceGroup localAlarms = new AlarmInstanceGroup(query);
                        List clientInsertions = new ArrayList();
                        List localUpdates = new ArrayList();
                        List deletions = new ArrayList();
                        Iterator it = localDataClient.values().iterator();
                        while (it.hasNext()) {
                            DataClientAlarm localEntry = (DataClientAlarm) it.next();
                            // A locally deleted entry with no remote counterpart is purged from
                            // settings, and its alarm is queued for deletion.
                            if (localEntry.isDeleted) {
                                String uuidStr = localEntry.uuid;
                                boolean hasRemote = remoteDataClient.containsKey(uuidStr);
                                if (!hasRemote) {
                                    UUID u = MiscHelpers.parseUuid(uuidStr);
                                    settings.deleteAlarm(u);
                                    deletions.add(localAlarms.findAlarmByUuid(u));
                                }
                            }
                        }
                        Iterator rit = remoteDataClient.values().iterator();
                        while (rit.hasNext()) {
                            DataClientAlarm remoteAlarm = (DataClientAlarm) rit.next();
                            DataClientAlarm local = (DataClientAlarm) localDataClient.get(remoteAlarm.uuid);
                            if (local != null) {
                                // A remote deletion wins over any local state.
                                if (remoteAlarm.isDeleted) {
                                    UUID u = MiscHelpers.parseUuid(local.uuid);
                                    settings.deleteAlarm(u);
                                    deletions.add(localAlarms.findAlarmByUuid(u));
                                    continue;
                                }
                                // A remote update applies only when it is newer and the local
                                // entry is live. A locally deleted entry with a live remote copy
                                // is left as is.
                                if (remoteAlarm.isUpdatedAfter(local) && !local.isDeleted) {
                                    localUpdates.add(remoteAlarm);
                                }
                                continue;
                            }
                            // Remote-only entries are inserted unless they are deleted.
                            if (!remoteAlarm.isDeleted) {
                                clientInsertions.add(remoteAlarm);
                            }
                        }
                        List validDeletions = (List) deletions.stream()
                                .filter(new AlarmInstancePredicate(17))
                                .collect(Collectors.toList());
                        model.dispatchUpdates(clientInsertions, localUpdates, validDeletions, localAlarms);
                    }
                } catch (InterruptedException | ExecutionException t4) {
                    LogHelper.logWithCause(WearableAlarmSyncModel.LOG.atSevere(), "Unable to sync local and remote DataClient", "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "syncBetweenLocalAndRemoteDataClient", '\u037b', "WearableAlarmSyncModel.java", t4);
                }
                break;
            }
            case 19: {
                CompliancePayloadSupplier supplier = new CompliancePayloadSupplier(9);
                Executor pool = ThreadUtils.executor;
                List localAlarms = (List) AlarmThread.callOnAlarmThread(supplier);
                for (int i = 0, sz = localAlarms.size(); i < sz; i++) {
                    Alarm2 localAlarm = (Alarm2) localAlarms.get(i);
                    DeviceType createdBy = localAlarm.createdByDevice;
                    // Every alarm not created by PHONE is removed from the sync settings and
                    // deleted.
                    if (createdBy != DeviceType.PHONE) {
                        UUID uuid = localAlarm.externalUuid;
                        WearableAlarmSyncModel model = (WearableAlarmSyncModel) target;
                        model.settings.deleteAlarm(uuid);
                        model.getAlarms().deleteAlarm(uuid, 0, false);
                    }
                }
                break;
            }
            default: {
                WearableAlarmSyncModel.onDataChanged((com.google.android.gms.wearable.CapabilityInfo) target);
            }
        }
    }

    /**
     * The target is stored without a null check.
     */
    public TimedTaskRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * The view must be non-null.
     */
    public TimedTaskRunnable(ProviderSectionViewHolder obj, int type) {
        this.type = type;
        Objects.requireNonNull(obj);
        this.target = obj;
    }
}
