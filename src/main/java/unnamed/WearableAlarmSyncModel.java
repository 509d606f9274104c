package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.android.deskclock.wearable.AutoValueGson_AutoValueTypeAdapterFactory;

import java.lang.Iterable;
import java.time.Instant;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Keeps alarm sync state with a paired wearable. The connected device list and the paired device
 * are stored in SharedPreferences as Base64-encoded protos. Sync work runs on a private executor,
 * and each step is logged as a sync event.
 */
public final class WearableAlarmSyncModel extends AlarmDataAccessor implements AlarmEventListener, ActivityCallbacks, Tickable {

  public static final Logger2 LOG = Logger2.create("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel");
  private final ProxyClient messageClient;
  public final TaskDeps syncScheduler;
  public final Executor executor;
  public final SharedPreferences prefs;
  public final ClearcutEventTrackerImpl messageSender;
  public final LocalNodeCache nodeCache;
  public final ClockSettingsRepository uriProvider;
  public final WearableAlarmSyncDAO settings;
  private final DefaultRingtone phoneUriProvider;
  public final ResourceHolder featureFlags;
  public final Clock clock;
  public final List listeners = new ArrayList();
  public boolean initialized = false;

  public WearableAlarmSyncModel(SharedPreferences prefs, Clock clock, ProxyClient messageClient, TaskDeps syncScheduler, AlarmTextLayout alarmTextLayout,
      ClearcutEventTrackerImpl messageSender, SystemStateMonitor systemStateMonitor, ResourceHolder resourceHolder, LocalNodeCache nodeCache,
      WearableAlarmSyncDAO settings, ResourceHolder featureFlags, DefaultRingtone phoneUriProvider, ClockSettingsRepository uriProvider, ProviderComponent componentRegistry) {
    super(componentRegistry);
    this.clock = clock;
    this.messageClient = messageClient;
    // A single-thread executor runs queued tasks one at a time, in the order they were submitted.
    // So tasks queued one after another here never overlap.
    this.executor = Executors.newSingleThreadExecutor();
    this.syncScheduler = syncScheduler;
    this.prefs = prefs;
    this.messageSender = messageSender;
    this.nodeCache = nodeCache;
    this.settings = settings;
    this.featureFlags = featureFlags;
    this.phoneUriProvider = phoneUriProvider;
    this.uriProvider = uriProvider;
    // These registrations come after every field is assigned, so a callback that arrives at once
    // sees a fully built model.
    systemStateMonitor.addListener(this);
    resourceHolder.addItem(this);
    alarmTextLayout.addListener(this);
  }

  /**
   * Handles a capability change for "alarm_sync" and ignores null events or other capability
   * names. Must run on the main thread. It rebuilds and stores the connected list, then brings the
   * paired device's connected flag up to date.
   */
  public static void onDataChanged(fcx event) {
    if (event == null || !Objects.equals(event.a(), "alarm_sync")) {
      return;
    }

    Set<fgo> nodes = event.b();

    // Every reported node is stored as connected. An empty node set stores an empty list and
    // reports that all devices are disconnected.
    List<SyncDevice> devices = new ArrayList(nodes.size());
    boolean set = true;
    for (fgo nodeInfo : nodes) {
      String id = nodeInfo.a;
      String name = nodeInfo.b;
      SyncDevice device = SyncDevice.DEFAULT;
      devices.add(new SyncDeviceImpl(id, name, set));
    }

    DataModel dataModel = DataModel.INSTANCE;
    ThreadUtils.assertMainThread();
    WearableAlarmSyncModel wearableAlarmSyncModel = (WearableAlarmSyncModel) dataModel.modelHolder.wearableAlarmSyncModel;
    WearableAlarmSyncDAO settings1 = wearableAlarmSyncModel.settings;
    khy builder = DeviceListProto.DEFAULT_INSTANCE.k();
    for (int i = 0, j = devices.size(); i < j; i++) {
      SyncDevice device = devices.get(i);
      DeviceProto deviceP = device.toProto();
      builder.p();
      DeviceListProto deviceListP = (DeviceListProto) builder.b;
      Objects.requireNonNull(deviceP);
      kim existing = deviceListP.devices;
      if (!existing.c()) {
        deviceListP.devices = kid.z(existing);
      }
      deviceListP.devices.add(deviceP);
    }
    DeviceListProto deviceList = (DeviceListProto) builder.m();
    SharedPreferences.Editor editor = settings1.sharedPreferences.edit();
    // The list is written as Base64 text because preferences only hold strings.
    // getConnectedDevices reads the same key back.
    editor.putString("connected_devices", Base64.encodeToString(deviceList.f(), Base64.DEFAULT));
    editor.apply();
    // Disconnection is reported only when no node at all carries the capability.
    if (devices.isEmpty()) {
      for (AlarmSyncListener listener : (List<AlarmSyncListener>) wearableAlarmSyncModel.listeners) {
        listener.onDevicesDisconnected();
      }
    }
    Optional<SyncDevice> selectedDeviceOpt = wearableAlarmSyncModel.getPairedDevice();
    if (!selectedDeviceOpt.isEmpty()) {
      SyncDevice selectedDevice = selectedDeviceOpt.get();
      boolean isSelectedConnected = devices.contains(selectedDevice);
      // Only a change in the paired device's connected state is saved and announced. An unchanged
      // state leaves everything as it is.
      if (isSelectedConnected != selectedDevice.connected) {
        String id = selectedDevice.nodeId;
        String name = selectedDevice.displayName;
        SyncDeviceImpl updated = new SyncDeviceImpl(id, name, isSelectedConnected);
        wearableAlarmSyncModel.savePairedDevice(updated);

        for (AlarmSyncListener listener : (List<AlarmSyncListener>) wearableAlarmSyncModel.listeners) {
            listener.onPairedDeviceChanged();
        }
        // On reconnect with sync enabled, a device matching the stored restore id starts the
        // restore flow instead of a full sync.
        if (isSelectedConnected) {
            ResourceHolder featureFlags = wearableAlarmSyncModel.featureFlags;
            if (featureFlags.isSyncEnabled() && Objects.equals(((SharedPreferences) featureFlags.storage)
                    .getString("alarm_sync_restore_device_id", null), id)) {
                dataModel.startTimer(updated);
                return;
            }
            if (featureFlags.isSyncEnabled()) {
                wearableAlarmSyncModel.syncAll();
            }
        }
      }
    }
  }

  @Override
  public final void onAlarmUpdated(AlarmInstanceGroup alarm) {}

  @Override
  public final void onStateChanged(StateTransition transition) {
    // When sync is disabled, the transition is dropped, not queued.
    if (featureFlags.isSyncEnabled()) {
      executor.execute(new ReportCallback(this, transition, 17, null));
    }
  }

  @Override
  public final void onUpdate() {}

  /**
   * Returns the paired device, or empty when nothing is stored. The stored text is read as a proto
   * first. On any failure it logs count 10 and tries the same text as JSON.
   */
  public final Optional getPairedDevice() {
    WearableAlarmSyncDAO settings = this.settings;
    String deviceRaw = settings.sharedPreferences.getString("alarms_paired_on", "");
    if (TextUtils.isEmpty(deviceRaw)) {
      return Optional.empty();
    }
    try {
      byte[] dataBytes = Base64.decode(deviceRaw, Base64.DEFAULT);
      khr extensionRegistry = khr.a();
      DeviceProto deviceP = (DeviceProto) kid.u(DeviceProto.DEFAULT_INSTANCE, dataBytes, extensionRegistry);
      // Both presence bits, 1 and 2, must be set. A proto missing either one is treated as invalid
      // and goes to the JSON path.
      if ((deviceP.bitField0 & 2) != 0) {
        if ((deviceP.bitField0 & 1) != 0) {
          SyncDevice device = SyncDevice.fromProto(deviceP);
          return Optional.of(device);
        }
      }
      throw new kis("Invalid proto data");
    }
    catch (Exception e) {
        settings.settings.logDataSyncStatus(10);
        Optional<SyncDevice> device1;
        try {
            jna gsonBuilderProto = new jna(jnb.c);
            SyncDevice device = SyncDevice.DEFAULT;
            SyncDevice deviceNew = (SyncDevice) gsonBuilderProto.e(deviceRaw, new jrk<>(SyncDeviceImpl.class));
            String nodeId = deviceNew.nodeId;
            // A node id may carry one leading '+'. The rest must be hex that fits in an unsigned
            // 32-bit value. For example, "+1a2b" passes as 0x1a2b, but "100000000" (2^32) is
            // rejected.
            if (nodeId.length() > 1 && nodeId.charAt(0) == '+') {
                nodeId = nodeId.substring(1);
            }
            long id = Long.parseLong(nodeId, 16);
            if ((4294967295L & id) != id) {
                throw new NumberFormatException("Input " + nodeId + " in base 16 is not in the range of an unsigned integer");
            }
            String name = deviceNew.displayName;
            // An empty display name, or one containing "true" or "false", makes the JSON value
            // count as invalid.
            if (TextUtils.isEmpty(name)) throw new jnm("Invalid json data");
            if (name.contains("true") || name.contains("false")) throw new jnm("Invalid json data");
            device1 = Optional.of(deviceNew);
        } catch (jnm | NumberFormatException e3) {
          device1 = Optional.empty();
        }
        return device1;
    }
  }

  /**
   * May block on the node client, so it must be called off the main thread. It returns null when
   * the feature is unsupported or the lookup fails. Only a successful id is cached, so a failed
   * lookup is tried again on the next call.
   */
  public final String getNodeId() {
    ThreadUtils.assertNotMainThread();
    ThreadUtils.assertNotMainThread();
    LocalNodeCache nodeCache = this.nodeCache;
    if (!nodeCache.featureState.isSupported()) {
        return null;
    }
    String cachedId = nodeCache.localNodeId;
    if (cachedId != null) {
      return cachedId;
    }
    try {
      nodeCache.localNodeId = ((fgo) DateWindowUtils.getBlocking(nodeCache.nodeClient.a())).a;
    }
    catch (IllegalStateException | fbq | ExecutionException | InterruptedException exception1) {
      return null;
    }
    return nodeCache.localNodeId;
  }

  /**
   * Returns a mutable list, empty when nothing is stored. It reads a proto first, then falls back
   * to JSON with the AutoValue adapter. A null JSON result or a parse error also gives an empty
   * list.
   */
  public final List getConnectedDevices() {
    WearableAlarmSyncDAO dao = this.settings;
    String listRaw = dao.sharedPreferences.getString("connected_devices", "");
    if (TextUtils.isEmpty(listRaw)) {
      return new ArrayList(0);
    }
    try {
      byte[] data = Base64.decode(listRaw, Base64.DEFAULT);
      khr registry = khr.a();
      DeviceListProto proto = (DeviceListProto) kid.u(DeviceListProto.DEFAULT_INSTANCE, data, registry);
      return (ArrayList) proto.devices.stream().map(new ProtoConverters(0))
          .collect(Collectors.toCollection(new ListSuppliers(4)));
    }
    catch (Exception e) {
        dao.settings.logDataSyncStatus(10);
        jnb gsonBuilder = new jnb();
        AutoValueGson_AutoValueTypeAdapterFactory autoValueFactory = new AutoValueGson_AutoValueTypeAdapterFactory(0);
        Objects.requireNonNull(autoValueFactory);
        gsonBuilder.g.add(autoValueFactory);
        jna builder = new jna(gsonBuilder);
        ArrayList listRestored = null;
        try {
            Type fromDao = new AlarmListToken(dao).b;
            listRestored = (ArrayList) builder.e(listRaw, new jrk<>(fromDao));
            if (listRestored == null) {
                listRestored = new ArrayList(0);
            }
        } catch (jnm e2) {
            listRestored = new ArrayList(0);
        }
        return listRestored;
    }
  }

  /**
   * Tasks 16 and 18 run in that order on the sync executor. Task 17 goes to AlarmThread and can
   * run at the same time as them.
   */
  public final void syncAll() {
    messageSender.logDataSyncStatus(5);
    TimedTaskRunnable firstTask = new TimedTaskRunnable(this, 16);
    executor.execute(firstTask);
    TimedTaskRunnable secondTask = new TimedTaskRunnable(this, 18);
    executor.execute(secondTask);
    TimedTaskRunnable thirdTask = new TimedTaskRunnable(this, 17);
    Executor threadExecutor = ThreadUtils.EXECUTOR;
    AlarmThread.execute(thirdTask);
  }

  public final void notifyNode(String nodeId, UUID proxyClientId) {
    // The node's data item is deleted before result 4 is sent with clear set.
    settings.deleteDataItem(nodeId);
    sendMessageToNode(proxyClientId, 4, true);
  }

  /**
   * Queues the sync task, then logs the event. The sync mode is 3 with two-way sync on and 4 with
   * it off.
   */
  public final void reportSyncStart(Alarm2 alarm, AlarmOperationType operation, long timer) {
    AlarmSyncTask task = new AlarmSyncTask(this, operation, alarm, timer, 0);
    executor.execute(task);
    boolean z = !this.featureFlags.isTwoWaySync();
    int syncMode = z ? 4 : 3;
    DeviceType deviceType = alarm.createdByDevice;
    khy builder = ListInfo.DEFAULT_INSTANCE.k();
    int timerCode = operation.code;
    int timerPlatform = CommonUtils.resolveModeThird(timerCode);
    builder.p();
    ListInfo listInfo = (ListInfo) builder.b;
    listInfo.operationType = timerPlatform;
    int watchCount = deviceType.slots;
    int watchValue = CommonUtils.resolveModeFourth(watchCount);
    builder.p();
    ListInfo listInfo2 = (ListInfo) builder.b;
    listInfo2.deviceType = watchValue;
    int phoneValue = CommonUtils.resolveModeFourth(syncMode);
    builder.p();
    ListInfo listInfo3 = (ListInfo) builder.b;
    listInfo3.syncMode = phoneValue;
    ListInfo alarmInfo = (ListInfo) builder.m();
    khy eventBuilder = ContentInfo.DEFAULT_INSTANCE.k();
    int errorValue = CommonUtils.resolveModeFourth(4);
    eventBuilder.p();
    ContentInfo event = (ContentInfo) eventBuilder.b;
    event.category = errorValue;
    eventBuilder.p();
    ContentInfo event2 = (ContentInfo) eventBuilder.b;
    Objects.requireNonNull(alarmInfo);
    event2.payload = alarmInfo;
    event2.state = 3;
    int reportValue = CommonUtils.resolveModeFourth(3);
    eventBuilder.p();
    ContentInfo eventProcessed = (ContentInfo) eventBuilder.b;
    eventProcessed.action = reportValue;
    ContentInfo reportEvent = (ContentInfo) eventBuilder.m();
    messageSender.logDataSyncEvent(reportEvent);
  }

  /**
   * apply() writes to disk asynchronously, but the in-memory preferences change at once. So
   * getPairedDevice called right after already sees the new value.
   */
  public final void savePairedDevice(SyncDevice selectedDevice) {
    kgo selectedDeviceP = selectedDevice.toProto();
    SharedPreferences.Editor editor = settings.sharedPreferences.edit();
    editor.putString("alarms_paired_on", Base64.encodeToString(selectedDeviceP.f(), Base64.DEFAULT));
    editor.apply();
  }

  /**
   * The capability lookup result is delivered on the sync executor, so it is ordered with the
   * other sync tasks.
   */
  public final void listenForNode(Optional nodeListener) {
    fbs nodeFuture = nodeCache.capabilityClient.c("alarm_sync");
    OptionalListener listener = new OptionalListener(nodeListener, 1);
    nodeFuture.m(executor, listener);
  }

  /**
   * Lists are handled in a fixed order: added, then updated, then deleted.
   */
  public final void dispatchUpdates(List added, List updated, List deleted, AlarmInstanceGroup group) {
    added.forEach(new AccumulatorConsumer(this, 6));
    updated.forEach(new AlarmSetter(this, group, 3, null));
    deleted.forEach(new AccumulatorConsumer(this, 7));
  }

  /**
   * Needs a paired device; with none stored, get() throws. It must not run on the main thread. It
   * returns 1 on failure, on timeout, or when the watch reports code 0. The logged state is 3 on
   * success and 5 otherwise.
   */
  public final int getSyncedDeviceState() {
    String nodeId = ((SyncDevice) getPairedDevice().get()).nodeId;
    fbs messageFuture = messageClient.requestState(nodeId);
    int syncedState = 5;
    int timerCandidate = 1;
    try {
      if (false) {
        throw (kis) null;
      }
      TimeUnit unit = TimeUnit.MILLISECONDS;
      Intrinsics.checkNotNullParameter(unit, "timeUnit");
      eiy.aj("Must not be called on the main application thread");
      eiy.ao();
      eiy.aq(unit, "TimeUnit must not be null");
      if (messageFuture.i()) {
        exa.m(messageFuture);
      } else {
        fbx awaiter = new fbx();
        exa.n(messageFuture, awaiter);
        // The wait is capped at 2000 ms. A timeout is logged and the default 1 is returned.
        if (!awaiter.a.await(2000L, unit)) {
          throw new TimeoutException("Timed out waiting for Task");
        }
        exa.m(messageFuture);
      }
      byte[] messageData = (byte[]) messageFuture.h();

      khr registry = khr.a();
      WatchStateProto messageBack = (WatchStateProto) kid.u(WatchStateProto.DEFAULT_INSTANCE, messageData, registry);

      int timerData = messageBack.state;
      int timerCode = CommonUtils.toCountCode(timerData);
      if (timerCode != 0) {
          timerCandidate = timerCode;
      }

      syncedState = 3;
    } catch (ExecutionException | InterruptedException | TimeoutException e) {
      ((LogRecord) ((LogRecord) ((LogRecord) LOG.atSevere()).withCause(e))
          .withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "getSyncedDeviceState",
              421, "WearableAlarmSyncModel.java"))
          .log("Failed to send message to %s on node %s", "/get_watch_state", nodeId);
    } catch (kis e2) {
          LogHelper.logWithCause(LOG.atSevere(), "Failed to parse message ", "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "getSyncedDeviceState", (char)425, "WearableAlarmSyncModel.java", e2);
    }

    ClearcutEventTrackerImpl tracker = messageSender;
    FlagSnapshot flags = CachedFlagHolderG.get();
    boolean tracking = flags.loggingEnabled || flags.debugLoggingEnabled;
    // Logging depends on either flag, but the return value never does.
    if (tracking) {
          SharedHolder eventHolder = JobRequestFactory.forEvent(ComplianceEvent.DEFAULT_INSTANCE.k());
          SharedHolder layoutHolder = JobRequestFactory.forLayout(LayoutInfo.DEFAULT_INSTANCE.k());
          layoutHolder.setType(8);

          khy messageBuilder = (khy) layoutHolder.value;
          messageBuilder.p();
          LayoutInfo layoutInfo = (LayoutInfo) messageBuilder.b;
          layoutInfo.syncState = CommonUtils.resolveModeFirst(syncedState);

          eventHolder.setLayout(layoutHolder.buildLayout());
          tracker.sendEvent(eventHolder.buildEvent());
    }
    return timerCandidate;
  }

  /**
   * Logs the event, then builds an alarm from the watch data and posts it to AlarmThread. A silent
   * ringtone stays silent. Otherwise a phone-created alarm gets the phone's ringtone and any other
   * gets DEFAULT_URI. The watch's own ringtone string is never used as the URI.
   */
  public final void sendAlarmUpdate(DataClientAlarm watchAlarm, int activityT1) {
    khy messageBuilder = ContentInfo.DEFAULT_INSTANCE.k();
    int errorModeCode = CommonUtils.resolveModeFourth(3);
    messageBuilder.p();
    ContentInfo message = (ContentInfo) messageBuilder.b;
    message.category = errorModeCode;
    int severityCode = CommonUtils.resolveModeFourth(4);
    messageBuilder.p();
    ContentInfo message2 = (ContentInfo) messageBuilder.b;
    message2.action = severityCode;
    int stateMode = 3;
    khy placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.k();
    int stateModeCode = CommonUtils.resolveModeSecond(stateMode);
    placeholderBuilder.p();
    ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.b;
    placeholder.changeType = stateModeCode;
    int stateCode = CommonUtils.resolveModeFourth(activityT1);
    placeholderBuilder.p();
    ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.b;
    placeholder2.source = stateCode;
    ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.m();
    messageBuilder.p();
    ContentInfo message3 = (ContentInfo) messageBuilder.b;
    Objects.requireNonNull(placeholder3);
    message3.payload = placeholder3;
    message3.state = 2;
    ContentInfo eventInfo = (ContentInfo) messageBuilder.m();
    this.messageSender.logDataSyncEvent(eventInfo);
    AlarmDays days = new AlarmDays(watchAlarm.daysOfWeek);
    DateFormat formatter = AlarmDateFormats.isoDateFormat;
    AlarmDateRange blackoutDates = AlarmDateRange.of(DateWindowUtils.parseDate(watchAlarm.blackoutStart),
        DateWindowUtils.parseDate(watchAlarm.blackoutEnd));
    long createdMillis = watchAlarm.createdMillis;
    DataModel models = DataModel.INSTANCE;
    Instant createdTime = Instant.ofEpochMilli(createdMillis);
    long updatedTime = watchAlarm.updatedMillis;
    Instant updated = Instant.ofEpochMilli(updatedTime);
    // Upper-casing with Locale.US keeps the name match independent of the device locale. For
    // example, a Turkish locale would turn "i" into a dotted capital. A null result is rejected
    // before it is set on the builder.
    DeviceType createdByDevice = DeviceType.fromName(watchAlarm.createdBy.toUpperCase(Locale.US));
    Uri uri = ClockUtils.emptyUri;
    String ringtoneStr = uri.toString();
    String alarmRingtoneUri = watchAlarm.ringtone;
    if (!alarmRingtoneUri.equals(ringtoneStr)) {
        if (createdByDevice == DeviceType.PHONE) {
            uri = this.phoneUriProvider.getUri();
        } else {
            uri = DefaultRingtone.DEFAULT_URI;
        }
    }
    RecurringEventBuilder update = new RecurringEventBuilder();
    update.setExternalUuid(MiscHelpers.parseUuid(watchAlarm.id));
    update.enabled = watchAlarm.enabled;
    int hour = watchAlarm.hour;
    int minute = watchAlarm.minutes;
    update.setTime(hour, minute);
    update.setWeekdays(days);
    update.setBlackout(blackoutDates);
    update.vibrate = watchAlarm.vibrate;
    update.ringtone = uri;
    update.setCreatedTime(createdTime);
    update.setLastUpdatedTime(updated);
    iqn.g(createdByDevice != null, "createdByDevice cannot be null");
    update.deviceType = createdByDevice;
    String workflowId = watchAlarm.workflowId;
    update.workflowId = workflowId;
    update.title = watchAlarm.lastUpdatedBy;
    ReportCallback callback = new ReportCallback(models, update, 18, null);
    Executor threadExecutor = ThreadUtils.EXECUTOR;
    AlarmThread.execute(callback);
  }

  @Override
  public final void onReset() {
    // Listening resumes on every reset, while the full sync is gated by its own flag.
    listenForNode(Optional.empty());
    if (featureFlags.shouldSyncOnReset()) {
      syncAll();
    }
  }

  public final void sendMessageToNode(UUID id, int timer, boolean clear) {
    syncScheduler.sendResult(id, timer, clear);
  }

  @Override
  public final void tick() {
    listenForNode(Optional.empty());
    // An unreadable stored value also counts as absent, so the key is removed and the value is not
    // parsed again on later ticks.
    boolean exists = !getPairedDevice().isEmpty();

    if (!exists) {
      SharedPreferences.Editor editor = settings.sharedPreferences.edit();
      editor.remove("alarms_paired_on").apply();
      if (featureFlags.isSyncEnabled()) {
        DataModel models = DataModel.INSTANCE;
        models.stopTimer();
      }
    }
  }

  /**
   * Writes each list, logging change type 3 for commands, 4 for removes and 5 for upserts. The
   * sort mode becomes the event source.
   */
  public final void syncAlarmLists(List commands, List removes, List upserts, int sortMode)
      throws InterruptedException, ExecutionException {
    String phoneNode = nodeCache.getLocalNodeId();
    // Taken once, so every upsert rewritten in this call shares the same update time.
    long now = clock.now().toEpochMilli();
    for (DataClientAlarm command : (List<DataClientAlarm>) commands) {
      this.settings.writeAlarm(command);
      ClearcutEventTrackerImpl tracker = this.messageSender;
      khy messageBuilder = ContentInfo.DEFAULT_INSTANCE.k();
      int errorTypeCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.p();
      ContentInfo message = (ContentInfo) messageBuilder.b;
      message.category = errorTypeCode;
      int errorCategoryCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.p();
      ContentInfo message2 = (ContentInfo) messageBuilder.b;
      message2.action = errorCategoryCode;
      int errorValue = 3;
      khy placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.k();
      int errorValueCode = CommonUtils.resolveModeSecond(errorValue);
      placeholderBuilder.p();
      ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.b;
      placeholder.changeType = errorValueCode;
      int sortModeCode = CommonUtils.resolveModeFourth(sortMode);
      placeholderBuilder.p();
      ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.b;
      placeholder2.source = sortModeCode;
      ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.m();
      messageBuilder.p();
      ContentInfo message3 = (ContentInfo) messageBuilder.b;
      Objects.requireNonNull(placeholder3);
      message3.payload = placeholder3;
      message3.state = 2;
      ContentInfo contentInfo = (ContentInfo) messageBuilder.m();
      tracker.logDataSyncEvent(contentInfo);
    }
    for (DataClientAlarm update : (List<DataClientAlarm>) removes) {
      this.settings.writeAlarm(update);
      ClearcutEventTrackerImpl tracker = this.messageSender;
      khy messageBuilder = ContentInfo.DEFAULT_INSTANCE.k();
      int errorTypeCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.p();
      ContentInfo message = (ContentInfo) messageBuilder.b;
      message.category = errorTypeCode;
      int errorCategoryCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.p();
      ContentInfo message2 = (ContentInfo) messageBuilder.b;
      message2.action = errorCategoryCode;
      int errorValue = 4;
      khy placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.k();
      int errorValueCode = CommonUtils.resolveModeSecond(errorValue);
      placeholderBuilder.p();
      ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.b;
      placeholder.changeType = errorValueCode;
      int sortModeCode = CommonUtils.resolveModeFourth(sortMode);
      placeholderBuilder.p();
      ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.b;
      placeholder2.source = sortModeCode;
      ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.m();
      messageBuilder.p();
      ContentInfo message3 = (ContentInfo) messageBuilder.b;
      Objects.requireNonNull(placeholder3);
      message3.payload = placeholder3;
      message3.state = 2;
      ContentInfo contentInfo = (ContentInfo) messageBuilder.m();
      tracker.logDataSyncEvent(contentInfo);
    }
    for (DataClientAlarm create : (List<DataClientAlarm>) upserts) {
      WearableAlarmSyncDAO settings = this.settings;
      boolean isPhonePaired = create.phoneUpdated;
      // An upsert not yet marked as phone-updated is rewritten with update time now and this
      // phone's node id. It is then marked phone-updated.
      if (!isPhonePaired) {
        create = DataClientAlarm.create(create.id, create.enabled, create.hour, create.minutes, create.daysOfWeek,
            create.blackoutStart, create.blackoutEnd, create.label, create.vibrate, create.ringtone, create.createdMillis,
            now, create.createdBy, create.workflowId, phoneNode, true);
      }
      settings.writeAlarm(create);
      ClearcutEventTrackerImpl tracker = this.messageSender;
      khy messageBuilder = ContentInfo.DEFAULT_INSTANCE.k();
      int errorTypeCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.p();
      ContentInfo message = (ContentInfo) messageBuilder.b;
      message.category = errorTypeCode;
      int errorCategoryCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.p();
      ContentInfo message2 = (ContentInfo) messageBuilder.b;
      message2.action = errorCategoryCode;
      int errorValue = 5;
      khy placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.k();
      int errorValueCode = CommonUtils.resolveModeSecond(errorValue);
      placeholderBuilder.p();
      ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.b;
      placeholder.changeType = errorValueCode;
      int sortModeCode = CommonUtils.resolveModeFourth(sortMode);
      placeholderBuilder.p();
      ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.b;
      placeholder2.source = sortModeCode;
      ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.m();
      messageBuilder.p();
      ContentInfo message3 = (ContentInfo) messageBuilder.b;
      Objects.requireNonNull(placeholder3);
      message3.payload = placeholder3;
      message3.state = 2;
      ContentInfo contentInfo = (ContentInfo) messageBuilder.m();
      tracker.logDataSyncEvent(contentInfo);
    }
  }

  /**
   * The event is logged even when phoneAlarm is null, and then nothing else happens. Ringtone
   * rules: silent stays silent, and a watch-created alarm gets DEFAULT_URI. A phone alarm that is
   * silent on the phone gets the phone's ringtone; otherwise it keeps its own ringtone.
   */
  public final void sendAlarmSync(Alarm2 phoneAlarm, DataClientAlarm watchAlarm, int activityT1) {
    khy messageBuilder = ContentInfo.DEFAULT_INSTANCE.k();
    int errorModeCode = CommonUtils.resolveModeFourth(3);
    messageBuilder.p();
    ContentInfo message = (ContentInfo) messageBuilder.b;
    message.category = errorModeCode;
    int severityCode = CommonUtils.resolveModeFourth(4);
    messageBuilder.p();
    ContentInfo message2 = (ContentInfo) messageBuilder.b;
    message2.action = severityCode;
    int stateMode = 4;
    khy placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.k();
    int stateModeCode = CommonUtils.resolveModeSecond(stateMode);
    placeholderBuilder.p();
    ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.b;
    placeholder.changeType = stateModeCode;
    int stateCode = CommonUtils.resolveModeFourth(activityT1);
    placeholderBuilder.p();
    ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.b;
    placeholder2.source = stateCode;
    ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.m();
    messageBuilder.p();
    ContentInfo message3 = (ContentInfo) messageBuilder.b;
    Objects.requireNonNull(placeholder3);
    message3.payload = placeholder3;
    message3.state = 2;
    ContentInfo contentInfo = (ContentInfo) messageBuilder.m();
    messageSender.logDataSyncEvent(contentInfo);
    if (phoneAlarm == null) return;
    int dayBitmask = watchAlarm.daysOfWeek;
    AlarmDays weekdays = new AlarmDays(dayBitmask);
    String fromDateStr = watchAlarm.blackoutStart;
    DateFormat sdf = AlarmDateFormats.isoDateFormat;
    AlarmDateRange blackoutDates = AlarmDateRange.of(DateWindowUtils.parseDate(fromDateStr),
        DateWindowUtils.parseDate(watchAlarm.blackoutEnd));
    String ringtoneStr = watchAlarm.ringtone;
    Uri uri = ClockUtils.emptyUri;
    String silentStr = uri.toString();
    if (!ringtoneStr.equals(silentStr)) {
          if (phoneAlarm.createdByDevice == DeviceType.WATCH) {
              uri = DefaultRingtone.DEFAULT_URI;
          } else if (phoneAlarm.getRingtoneUri().equals(uri)) {
              uri = this.phoneUriProvider.getUri();
          } else {
              uri = phoneAlarm.getRingtoneUri();
          }
    }
    long updatedMillis = watchAlarm.updatedMillis;
    Instant updated = Instant.ofEpochMilli(updatedMillis);
    AlarmUpdateTask task = new AlarmUpdateTask(phoneAlarm, watchAlarm, weekdays, blackoutDates, uri, updated, 0);
    Executor threadExecutor = ThreadUtils.EXECUTOR;
    AlarmThread.execute(task);
  }
}
