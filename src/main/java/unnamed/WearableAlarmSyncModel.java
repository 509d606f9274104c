/*
 * Keeps this phone's alarms and a paired watch's alarms in step. The connected devices and the
 * paired device are stored in SharedPreferences as Base64 protos, with a Gson fallback when a
 * value is not a valid proto. Capability results from listenForNode pass through onDataChanged on
 * the main thread, which stores them, marks the paired device connected or not, and may start a
 * full syncAll. Phone-side changes reach onStateChanged and are diffed on a single-thread executor
 * into DataClient writes. Watch-side items arrive through processAlarmEvent and
 * processAlarmDeletion and change the phone's alarms on AlarmThread; sync steps also log data-sync
 * events through messageSender.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.android.deskclock.wearable.AutoValueGson_AutoValueTypeAdapterFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;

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
import java.util.Map;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WearableAlarmSyncModel extends AlarmDataAccessor implements AlarmEventListener, ActivityCallbacks, Tickable {

  public static final Logger2 LOG = Logger2.create("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel");
  public static final Logger2 logger = LOG;
  /**
   * Used in this class only by getSyncedDeviceState, to request the paired watch's state.
   */
  private final ProxyClient messageClient;
  public final TaskDeps syncScheduler;
  /**
   * One thread, so tasks queued by onStateChanged, syncAll, reportSyncStart and listenForNode's
   * success callback run one at a time in submission order.
   */
  public final Executor executor;
  public final SharedPreferences prefs;
  public final ClearcutEventTrackerImpl messageSender;
  public final LocalNodeCache nodeCache;
  public final ClockSettingsRepository uriProvider;
  /**
   * Holds the preferences for the paired and connected devices, and writes or deletes this phone's
   * alarm items in the DataClient.
   */
  public final WearableAlarmSyncDAO settings;
  private final DefaultRingtone phoneUriProvider;
  public final ResourceHolder featureFlags;
  public final Clock clock;
  /**
   * AlarmSyncListener objects told when the device list empties or the paired device's connection
   * flips; onDataChanged reads it on the main thread.
   */
  public final List listeners = new ArrayList();
  public boolean initialized = false;

  public WearableAlarmSyncModel(SharedPreferences prefs, Clock clock, ProxyClient messageClient, TaskDeps syncScheduler, AlarmTextLayout alarmTextLayout,
      ClearcutEventTrackerImpl messageSender, SystemStateMonitor systemStateMonitor, ResourceHolder resourceHolder, LocalNodeCache nodeCache,
      WearableAlarmSyncDAO settings, ResourceHolder featureFlags, DefaultRingtone phoneUriProvider, ClockSettingsRepository uriProvider, ProviderComponent componentRegistry) {
    super(componentRegistry);
    this.clock = clock;
    this.messageClient = messageClient;
    this.executor = Executors.newSingleThreadExecutor();
    this.syncScheduler = syncScheduler;
    this.prefs = prefs;
    this.messageSender = messageSender;
    this.nodeCache = nodeCache;
    this.settings = settings;
    this.featureFlags = featureFlags;
    this.phoneUriProvider = phoneUriProvider;
    this.uriProvider = uriProvider;
    // Registration comes after every field is set, since any of these sources may call back into
    // this object right away and would otherwise see unset fields.
    systemStateMonitor.addListener(this);
    resourceHolder.addItem(this);
    alarmTextLayout.addListener(this);
  }

  /**
   * Static, so it fetches the model from DataModel itself; callers need no instance but must be on
   * the main thread, which the assertion below enforces.
   */
  public static void onDataChanged(CapabilityInfo event) {
    // Results for any other capability, or a null event, change nothing.
    if (event == null || !Objects.equals(event.getName(), "alarm_sync")) {
      return;
    }

    Set<Node> nodes = event.getNodes();

    List<SyncDevice> devices = new ArrayList(nodes.size());
    // Every node in the result is reachable, so each entry is built as connected.
    boolean set = true;
    for (Node nodeInfo : nodes) {
      String id = nodeInfo.getId();
      String name = nodeInfo.getDisplayName();
      SyncDevice device = SyncDevice.EMPTY;
      devices.add(new SyncDeviceImpl(id, name, set));
    }

    DataModel dataModel = DataModel.INSTANCE;
    ThreadUtils.assertMainThread();
    WearableAlarmSyncModel wearableAlarmSyncModel = (WearableAlarmSyncModel) dataModel.component.wearableSyncModel;
    WearableAlarmSyncDAO settings1 = wearableAlarmSyncModel.settings;
    // The stored list is replaced, not merged: a node missing from this result drops out of
    // connected_devices, in the proto format getConnectedDevices reads first.
    MessageBuilder<DeviceListProto> builder = DeviceListProto.DEFAULT_INSTANCE.toBuilder();
    for (int i = 0, j = devices.size(); i < j; i++) {
      SyncDevice device = devices.get(i);
      DeviceProto deviceP = device.toProto();
      Objects.requireNonNull(deviceP);
      DeviceListProto.addDevice(builder, deviceP);
    }
    DeviceListProto deviceList = builder.build();
    SharedPreferences.Editor editor = settings1.sharedPreferences.edit();
    editor.putString("connected_devices", Base64.encodeToString(deviceList.toByteArray(), Base64.DEFAULT));
    editor.apply();
    // An empty result tells listeners to clear their sync settings; the paired device is still
    // checked below.
    if (devices.isEmpty()) {
      for (AlarmSyncListener listener : (List<AlarmSyncListener>) wearableAlarmSyncModel.listeners) {
        listener.onSyncSettingsCleared();
      }
    }
    Optional<SyncDevice> selectedDeviceOpt = wearableAlarmSyncModel.getPairedDevice();
    if (!selectedDeviceOpt.isEmpty()) {
      SyncDevice selectedDevice = selectedDeviceOpt.get();
      boolean isSelectedConnected = devices.contains(selectedDevice);
      // Only a flip in connection state saves the device and notifies listeners. For example, a
      // paired device stored as disconnected whose node is now reported is saved with connected
      // true, and a connected one missing from the result is saved as disconnected.
      if (isSelectedConnected != selectedDevice.connected) {
        String id = selectedDevice.nodeId;
        String name = selectedDevice.displayName;
        SyncDeviceImpl updated = new SyncDeviceImpl(id, name, isSelectedConnected);
        wearableAlarmSyncModel.savePairedDevice(updated);

        for (AlarmSyncListener listener : (List<AlarmSyncListener>) wearableAlarmSyncModel.listeners) {
            listener.onAlarmSyncStateChanged();
        }
        if (isSelectedConnected) {
            ResourceHolder featureFlags = wearableAlarmSyncModel.featureFlags;
            // When the reconnected node matches alarm_sync_restore_device_id, DataModel.startTimer
            // gets the device and the method returns before any syncAll.
            if (featureFlags.isAlarmSyncActive() && Objects.equals(((SharedPreferences) featureFlags.primary)
                    .getString("alarm_sync_restore_device_id", null), id)) {
                dataModel.startTimer(updated);
                return;
            }
            if (featureFlags.isAlarmSyncActive()) {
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
    // The diff runs on the sync executor, so this callback returns at once and diffs are applied
    // in the order the transitions arrived.
    if (featureFlags.isAlarmSyncActive()) {
      executor.execute(() -> syncStateChange(transition));
    }
  }

  @Override
  public final void onUpdate() {}

  /**
   * Returns the stored paired device, or empty when nothing is stored or the value cannot be read
   * in either format.
   */
  public final Optional getPairedDevice() {
    WearableAlarmSyncDAO settings = this.settings;
    String deviceRaw = settings.sharedPreferences.getString("alarms_paired_on", "");
    if (TextUtils.isEmpty(deviceRaw)) {
      return Optional.empty();
    }
    try {
      byte[] dataBytes = Base64.decode(deviceRaw, Base64.DEFAULT);
      DeviceProto deviceP = DeviceProto.parseFrom(dataBytes);
      // Both presence bits, 1 and 2, must be set; a proto missing either is thrown to the JSON
      // path like any parse failure.
      if ((deviceP.bitField0 & 2) != 0) {
        if ((deviceP.bitField0 & 1) != 0) {
          SyncDevice device = SyncDevice.fromProto(deviceP);
          return Optional.of(device);
        }
      }
      throw new InvalidProtocolBufferException("Invalid proto data");
    }
    catch (Exception e) {
        settings.settings.logDataSyncStatus(10);
        Optional<SyncDevice> device1;
        try {
            Gson gsonBuilderProto = new Gson();
            SyncDevice device = SyncDevice.EMPTY;
            SyncDevice deviceNew = gsonBuilderProto.fromJson(deviceRaw, TypeToken.get(SyncDeviceImpl.class));
            String nodeId = deviceNew.nodeId;
            // The node id must be hex fitting an unsigned 32-bit value after one leading '+'. For
            // example, "+1a2b" passes as 6699, while "123456789" exceeds 4294967295 and "-1"
            // changes under the mask, so both are rejected.
            if (nodeId.length() > 1 && nodeId.charAt(0) == '+') {
                nodeId = nodeId.substring(1);
            }
            long id = Long.parseLong(nodeId, 16);
            if ((4294967295L & id) != id) {
                throw new NumberFormatException("Input " + nodeId + " in base 16 is not in the range of an unsigned integer");
            }
            String name = deviceNew.displayName;
            if (TextUtils.isEmpty(name)) throw new JsonParseException("Invalid json data");
            // A display name that is empty or contains true or false is rejected as invalid JSON
            // data.
            if (name.contains("true") || name.contains("false")) throw new JsonParseException("Invalid json data");
            device1 = Optional.of(deviceNew);
        } catch (JsonParseException | NumberFormatException | NullPointerException e3) {
          device1 = Optional.empty();
        }
        return device1;
    }
  }

  /**
   * Blocks on the node client's task, so it must run off the main thread; after the first success
   * the id is served from nodeCache.
   */
  public final String getNodeId() {
    ThreadUtils.assertNotMainThread();
    ThreadUtils.assertNotMainThread();
    LocalNodeCache nodeCache = this.nodeCache;
    // Returns null when the feature is unsupported or the lookup fails; a failure is not cached,
    // so the next call tries again.
    if (!nodeCache.featureState.isSupported()) {
        return null;
    }
    String cachedId = nodeCache.localNodeId;
    if (cachedId != null) {
      return cachedId;
    }
    try {
      nodeCache.localNodeId = Tasks.await(nodeCache.nodeClient.getLocalNode()).getId();
    }
    catch (IllegalStateException | ExecutionException | InterruptedException exception1) {
      return null;
    }
    return nodeCache.localNodeId;
  }

  /**
   * Same two-format read as getPairedDevice, for connected_devices; every call returns a new
   * mutable list, empty when nothing is stored or neither format parses.
   */
  public final List getConnectedDevices() {
    WearableAlarmSyncDAO dao = this.settings;
    String listRaw = dao.sharedPreferences.getString("connected_devices", "");
    if (TextUtils.isEmpty(listRaw)) {
      return new ArrayList(0);
    }
    try {
      byte[] data = Base64.decode(listRaw, Base64.DEFAULT);
      DeviceListProto proto = DeviceListProto.parseFrom(data);
      // Each proto entry becomes a SyncDevice through fromProto, in stored order.
      return (ArrayList) proto.devices.stream().map(SyncDevice::fromProto)
          .collect(Collectors.toCollection(ArrayList::new));
    }
    catch (Exception e) {
        dao.settings.logDataSyncStatus(10);
        GsonBuilder gsonBuilder = new GsonBuilder();
        AutoValueGson_AutoValueTypeAdapterFactory autoValueFactory = new AutoValueGson_AutoValueTypeAdapterFactory(0);
        Objects.requireNonNull(autoValueFactory);
        gsonBuilder.registerTypeAdapterFactory(autoValueFactory);
        Gson builder = gsonBuilder.create();
        ArrayList listRestored = null;
        try {
            Type fromDao = new TypeToken<ArrayList<SyncDevice>>() {}.getType();
            listRestored = (ArrayList) builder.fromJson(listRaw, TypeToken.get(fromDao));
            // fromJson yields null for JSON such as null; that and any JsonParseException both end
            // as an empty list.
            if (listRestored == null) {
                listRestored = new ArrayList(0);
            }
        } catch (JsonParseException e2) {
            listRestored = new ArrayList(0);
        }
        return listRestored;
    }
  }

  /**
   * Logs status 5, then queues tasks 16 and 18 on the sync executor, where 18 starts only after 16
   * finishes. Task 17 goes to AlarmThread and may run alongside them.
   */
  public final void syncAll() {
    messageSender.logDataSyncStatus(5);
    WearableAlarmSyncTask firstTask = new WearableAlarmSyncTask(this, 16);
    executor.execute(firstTask);
    WearableAlarmSyncTask secondTask = new WearableAlarmSyncTask(this, 18);
    executor.execute(secondTask);
    WearableAlarmSyncTask thirdTask = new WearableAlarmSyncTask(this, 17);
    Executor threadExecutor = ThreadUtils.executor;
    AlarmThread.execute(thirdTask);
  }

  /**
   * Removes the node's data item first, then deletes the alarm whose uuid is proxyClientId through
   * sendMessageToNode with code 4 and clear set.
   */
  public final void notifyNode(String nodeId, UUID proxyClientId) {
    settings.deleteDataItem(nodeId);
    sendMessageToNode(proxyClientId, 4, true);
  }

  /**
   * Queues the publish task on the sync executor, then logs a ContentInfo with a ListInfo payload.
   * That payload carries the operation code, the creating device's slots and a phone mode: 4 when
   * isAlarmRingingOn is false, otherwise 3.
   */
  public final void reportSyncStart(Alarm2 alarm, AlarmOperationType operation, long timer) {
    AlarmOperationPublishTask task = new AlarmOperationPublishTask(this, operation, alarm, timer, 0);
    executor.execute(task);
    boolean z = !this.featureFlags.isAlarmRingingOn();
    int syncMode = z ? 4 : 3;
    DeviceType deviceType = alarm.createdByDevice;
    MessageBuilder builder = ListInfo.DEFAULT_INSTANCE.toBuilder();
    int timerCode = operation.code;
    int timerPlatform = CommonUtils.resolveModeThird(timerCode);
    builder.editInstance();
    // Fields are set on the instance editInstance returns, and build yields the finished message;
    // the same pattern recurs through this class.
    ListInfo listInfo = (ListInfo) builder.editInstance();
    listInfo.x = timerPlatform;
    int watchCount = deviceType.slots;
    int watchValue = CommonUtils.resolveModeFourth(watchCount);
    builder.editInstance();
    ListInfo listInfo2 = (ListInfo) builder.editInstance();
    listInfo2.y = watchValue;
    int phoneValue = CommonUtils.resolveModeFourth(syncMode);
    builder.editInstance();
    ListInfo listInfo3 = (ListInfo) builder.editInstance();
    listInfo3.z = phoneValue;
    ListInfo alarmInfo = (ListInfo) builder.build();
    MessageBuilder eventBuilder = ContentInfo.DEFAULT_INSTANCE.toBuilder();
    int errorValue = CommonUtils.resolveModeFourth(4);
    eventBuilder.editInstance();
    ContentInfo event = (ContentInfo) eventBuilder.editInstance();
    event.x = errorValue;
    eventBuilder.editInstance();
    ContentInfo event2 = (ContentInfo) eventBuilder.editInstance();
    Objects.requireNonNull(alarmInfo);
    event2.payload = alarmInfo;
    // payloadCase_ records which payload is set: 3 for this ListInfo, 2 for the ScrollInfo
    // payloads elsewhere in this class.
    event2.payloadCase_ = 3;
    int reportValue = CommonUtils.resolveModeFourth(3);
    eventBuilder.editInstance();
    ContentInfo eventProcessed = (ContentInfo) eventBuilder.editInstance();
    eventProcessed.y = reportValue;
    ContentInfo reportEvent = (ContentInfo) eventBuilder.build();
    messageSender.logDataSyncEvent(reportEvent);
  }

  /**
   * Writes the proto format getPairedDevice tries first; apply persists in the background, but
   * reads from the same SharedPreferences see the new value at once.
   */
  public final void savePairedDevice(SyncDevice selectedDevice) {
    DeviceProto selectedDeviceP = selectedDevice.toProto();
    SharedPreferences.Editor editor = settings.sharedPreferences.edit();
    editor.putString("alarms_paired_on", Base64.encodeToString(selectedDeviceP.toByteArray(), Base64.DEFAULT));
    editor.apply();
  }

  public final void listenForNode(Optional nodeListener) {
    // Asks for reachable nodes with the alarm_sync capability; the result arrives on the sync
    // executor. A failed lookup runs neither onDataChanged nor the callback.
    Task<CapabilityInfo> nodeFuture = nodeCache.capabilityClient.getCapability("alarm_sync", CapabilityClient.FILTER_REACHABLE);
    nodeFuture.addOnSuccessListener(executor, info -> {
      // onDataChanged must run on the main thread; the optional callback runs after it.
      DataModel.INSTANCE.runOnMainThread(() -> {
        onDataChanged(info);
        ((Optional<Runnable>) nodeListener).ifPresent(Runnable::run);
      });
    });
  }

  /**
   * Applies watch changes with source 3. Added items create phone alarms; updated items update the
   * phone alarm found by uuid in group, where a miss only logs; deleted entries, cast to Alarm2,
   * delete phone alarms.
   */
  public final void dispatchUpdates(List added, List updated, List deleted, AlarmInstanceGroup group) {
    added.forEach(alarm -> sendAlarmUpdate((DataClientAlarm) alarm, 3));
    updated.forEach(alarm -> sendAlarmSync(group.findAlarmByUuid(UuidHelpers.parseUuid(((DataClientAlarm) alarm).uuid)), (DataClientAlarm) alarm, 3));
    deleted.forEach(alarm -> deleteSyncedAlarm((Alarm2) alarm, 3));
  }

  public final int getSyncedDeviceState() {
    // Requires a paired device, since get() throws NoSuchElementException otherwise, and waits up
    // to 2000 ms for the reply, so it must not run on the main thread.
    String nodeId = ((SyncDevice) getPairedDevice().get()).nodeId;
    Task<byte[]> messageFuture = messageClient.requestState(nodeId);
    // Defaults cover a failed or unparsable reply: state 5, result 1. A parsed reply sets state 3
    // and replaces 1 with its mapped code unless that code is 0. For example, a timeout returns 1
    // and logs state 5.
    int syncedState = 5;
    int timerCandidate = 1;
    try {
      TimeUnit unit = TimeUnit.MILLISECONDS;
      Intrinsics.checkNotNullParameter(unit, "timeUnit");
      byte[] messageData = Tasks.await(messageFuture, 2000L, unit);

      WatchStateProto messageBack = WatchStateProto.parseFrom(messageData);

      int timerData = messageBack.state;
      int timerCode = CommonUtils.toCountCode(timerData);
      if (timerCode != 0) {
          timerCandidate = timerCode;
      }

      syncedState = 3;
    } catch (ExecutionException | InterruptedException | TimeoutException e) {
      LOG.atSevere().withCause(e)
          .withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "getSyncedDeviceState",
              421, "WearableAlarmSyncModel.java")
          .log("Failed to send message to %s on node %s", "/get_watch_state", nodeId);
    } catch (InvalidProtocolBufferException e2) {
          LogHelper.logWithCause(LOG.atSevere(), "Failed to parse message ", "com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "getSyncedDeviceState", (char)425, "WearableAlarmSyncModel.java", e2);
    }

    ClearcutEventTrackerImpl tracker = messageSender;
    FlagHolder flags = FlagHolderG.eventFlags();
    // The layout event with action 8 goes out only when all events or data-sync events are
    // enabled; the return value does not depend on it.
    boolean tracking = flags.logAllEvents || flags.logDataSyncEvents;
    if (tracking) {
          EventDsl eventHolder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
          EventDsl layoutHolder = JobRequestFactory.wrapLayoutInfo(LayoutInfo.DEFAULT_INSTANCE.toBuilder());
          layoutHolder.setLayoutAction(8);

          MessageBuilder messageBuilder = layoutHolder.value;
          messageBuilder.editInstance();
          LayoutInfo layoutInfo = (LayoutInfo) messageBuilder.editInstance();
          layoutInfo.id_ = CommonUtils.resolveModeFirst(syncedState);

          eventHolder.setLayoutInfo(layoutHolder.buildLayoutInfo());
          tracker.sendEvent(eventHolder.buildComplianceEvent());
    }
    return timerCandidate;
  }

  /**
   * Creates a phone alarm from a watch item: logs change type 3 with the given source, fills a
   * RecurringEventBuilder and hands creation to AlarmThread.
   */
  public final void sendAlarmUpdate(DataClientAlarm watchAlarm, int activityT1) {
    MessageBuilder messageBuilder = ContentInfo.DEFAULT_INSTANCE.toBuilder();
    int errorModeCode = CommonUtils.resolveModeFourth(3);
    messageBuilder.editInstance();
    ContentInfo message = (ContentInfo) messageBuilder.editInstance();
    message.x = errorModeCode;
    int severityCode = CommonUtils.resolveModeFourth(4);
    messageBuilder.editInstance();
    ContentInfo message2 = (ContentInfo) messageBuilder.editInstance();
    message2.y = severityCode;
    int stateMode = 3;
    MessageBuilder placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.toBuilder();
    int stateModeCode = CommonUtils.resolveModeSecond(stateMode);
    placeholderBuilder.editInstance();
    ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.editInstance();
    placeholder.x = stateModeCode;
    int stateCode = CommonUtils.resolveModeFourth(activityT1);
    placeholderBuilder.editInstance();
    ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.editInstance();
    placeholder2.y = stateCode;
    ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.build();
    messageBuilder.editInstance();
    ContentInfo message3 = (ContentInfo) messageBuilder.editInstance();
    Objects.requireNonNull(placeholder3);
    message3.payload = placeholder3;
    message3.payloadCase_ = 2;
    ContentInfo eventInfo = (ContentInfo) messageBuilder.build();
    this.messageSender.logDataSyncEvent(eventInfo);
    AlarmDays days = new AlarmDays(watchAlarm.dayOfWeek);
    DateFormat formatter = AlarmDateFormats.isoDateFormat;
    AlarmDateRange blackoutDates = AlarmDateRange.of(DateWindowUtils.parseDate(watchAlarm.blackoutStart),
        DateWindowUtils.parseDate(watchAlarm.blackoutEnd));
    long createdMillis = watchAlarm.createdTime;
    DataModel models = DataModel.INSTANCE;
    Instant createdTime = Instant.ofEpochMilli(createdMillis);
    long updatedTime = watchAlarm.lastUpdatedTime;
    Instant updated = Instant.ofEpochMilli(updatedTime);
    DeviceType createdByDevice = DeviceType.fromName(watchAlarm.createdByDevice.toUpperCase(Locale.US));
    Uri uri = ClockUtils.emptyUri;
    String ringtoneStr = uri.toString();
    String alarmRingtoneUri = watchAlarm.ringtone;
    // A silent watch ringtone is kept. Any other watch ringtone is not copied: a phone-created
    // alarm gets the phone's default, and any other alarm gets DefaultRingtone.DEFAULT_URI.
    if (!alarmRingtoneUri.equals(ringtoneStr)) {
        if (createdByDevice == DeviceType.PHONE) {
            uri = this.phoneUriProvider.getUri();
        } else {
            uri = DefaultRingtone.DEFAULT_URI;
        }
    }
    RecurringEventBuilder update = new RecurringEventBuilder();
    // The watch item's uuid becomes the phone alarm's external uuid, which diffs and lookups later
    // use to match the two.
    update.setExternalUuid(UuidHelpers.parseUuid(watchAlarm.uuid));
    update.enabled = watchAlarm.enabled;
    int hour = watchAlarm.hour;
    int minute = watchAlarm.minute;
    update.setTime(hour, minute);
    update.setWeekdays(days);
    update.setBlackout(blackoutDates);
    update.vibrate = watchAlarm.vibrate;
    update.ringtone = uri;
    update.setCreatedTime(createdTime);
    update.setLastUpdatedTime(updated);
    // A null device type fails here with IllegalArgumentException, before the create is posted.
    Preconditions.checkArgument(createdByDevice != null, "createdByDevice cannot be null");
    update.deviceType = createdByDevice;
    String workflowId = watchAlarm.createdByNode;
    // The creating node goes into workflowId and the last updating node into title.
    update.workflowId = workflowId;
    update.title = watchAlarm.lastUpdatedByNode;
    Runnable callback = () -> models.createAlarm(update);
    Executor threadExecutor = ThreadUtils.executor;
    AlarmThread.execute(callback);
  }

  @Override
  public final void onReset() {
    listenForNode(Optional.empty());
    if (featureFlags.isAlarmSyncActive()) {
      syncAll();
    }
  }

  /**
   * Only forwards to the alarms accessor's deleteAlarm with the uuid, code and flag as given.
   */
  public final void sendMessageToNode(UUID id, int timer, boolean clear) {
    getAlarms().deleteAlarm(id, timer, clear);
  }

  @Override
  public final void tick() {
    listenForNode(Optional.empty());
    // The check reads the stored value right away, before the node lookup started above has
    // returned.
    boolean exists = !getPairedDevice().isEmpty();

    // A stored value that is empty or unreadable in both formats is removed, so it is not parsed
    // again; the timer stops only while sync is active.
    if (!exists) {
      SharedPreferences.Editor editor = settings.sharedPreferences.edit();
      editor.remove("alarms_paired_on").apply();
      if (featureFlags.isAlarmSyncActive()) {
        DataModel models = DataModel.INSTANCE;
        models.stopTimer();
      }
    }
  }

  /**
   * Writes three lists to this phone's DataClient and logs one event per item, with change types
   * 3, 4 and 5 in list order and the given source. Items of the first two lists are written as
   * given.
   */
  public final void syncAlarmLists(List commands, List removes, List upserts, int sortMode)
      throws InterruptedException, ExecutionException {
    // The node id and now are read once, so every item rewritten below shares the same update time
    // and updater.
    String phoneNode = nodeCache.getLocalNodeId();
    long now = clock.now().toEpochMilli();
    for (DataClientAlarm command : (List<DataClientAlarm>) commands) {
      this.settings.writeAlarm(command);
      ClearcutEventTrackerImpl tracker = this.messageSender;
      MessageBuilder messageBuilder = ContentInfo.DEFAULT_INSTANCE.toBuilder();
      int errorTypeCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.editInstance();
      ContentInfo message = (ContentInfo) messageBuilder.editInstance();
      message.x = errorTypeCode;
      int errorCategoryCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.editInstance();
      ContentInfo message2 = (ContentInfo) messageBuilder.editInstance();
      message2.y = errorCategoryCode;
      int errorValue = 3;
      MessageBuilder placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.toBuilder();
      int errorValueCode = CommonUtils.resolveModeSecond(errorValue);
      placeholderBuilder.editInstance();
      ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.editInstance();
      placeholder.x = errorValueCode;
      int sortModeCode = CommonUtils.resolveModeFourth(sortMode);
      placeholderBuilder.editInstance();
      ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.editInstance();
      placeholder2.y = sortModeCode;
      ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.build();
      messageBuilder.editInstance();
      ContentInfo message3 = (ContentInfo) messageBuilder.editInstance();
      Objects.requireNonNull(placeholder3);
      message3.payload = placeholder3;
      message3.payloadCase_ = 2;
      ContentInfo contentInfo = (ContentInfo) messageBuilder.build();
      tracker.logDataSyncEvent(contentInfo);
    }
    for (DataClientAlarm update : (List<DataClientAlarm>) removes) {
      this.settings.writeAlarm(update);
      ClearcutEventTrackerImpl tracker = this.messageSender;
      MessageBuilder messageBuilder = ContentInfo.DEFAULT_INSTANCE.toBuilder();
      int errorTypeCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.editInstance();
      ContentInfo message = (ContentInfo) messageBuilder.editInstance();
      message.x = errorTypeCode;
      int errorCategoryCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.editInstance();
      ContentInfo message2 = (ContentInfo) messageBuilder.editInstance();
      message2.y = errorCategoryCode;
      int errorValue = 4;
      MessageBuilder placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.toBuilder();
      int errorValueCode = CommonUtils.resolveModeSecond(errorValue);
      placeholderBuilder.editInstance();
      ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.editInstance();
      placeholder.x = errorValueCode;
      int sortModeCode = CommonUtils.resolveModeFourth(sortMode);
      placeholderBuilder.editInstance();
      ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.editInstance();
      placeholder2.y = sortModeCode;
      ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.build();
      messageBuilder.editInstance();
      ContentInfo message3 = (ContentInfo) messageBuilder.editInstance();
      Objects.requireNonNull(placeholder3);
      message3.payload = placeholder3;
      message3.payloadCase_ = 2;
      ContentInfo contentInfo = (ContentInfo) messageBuilder.build();
      tracker.logDataSyncEvent(contentInfo);
    }
    for (DataClientAlarm create : (List<DataClientAlarm>) upserts) {
      WearableAlarmSyncDAO settings = this.settings;
      // An item not yet marked deleted is rewritten with the same fields, update time now, this
      // phone's node as last updater and deleted set true. One already deleted is written
      // unchanged.
      boolean isPhonePaired = create.isDeleted;
      if (!isPhonePaired) {
        create = DataClientAlarm.create(create.uuid, create.enabled, create.hour, create.minute, create.dayOfWeek,
            create.blackoutStart, create.blackoutEnd, create.wakeUp, create.vibrate, create.ringtone, create.createdTime,
            now, create.createdByDevice, create.createdByNode, phoneNode, true);
      }
      settings.writeAlarm(create);
      ClearcutEventTrackerImpl tracker = this.messageSender;
      MessageBuilder messageBuilder = ContentInfo.DEFAULT_INSTANCE.toBuilder();
      int errorTypeCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.editInstance();
      ContentInfo message = (ContentInfo) messageBuilder.editInstance();
      message.x = errorTypeCode;
      int errorCategoryCode = CommonUtils.resolveModeFourth(3);
      messageBuilder.editInstance();
      ContentInfo message2 = (ContentInfo) messageBuilder.editInstance();
      message2.y = errorCategoryCode;
      int errorValue = 5;
      MessageBuilder placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.toBuilder();
      int errorValueCode = CommonUtils.resolveModeSecond(errorValue);
      placeholderBuilder.editInstance();
      ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.editInstance();
      placeholder.x = errorValueCode;
      int sortModeCode = CommonUtils.resolveModeFourth(sortMode);
      placeholderBuilder.editInstance();
      ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.editInstance();
      placeholder2.y = sortModeCode;
      ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.build();
      messageBuilder.editInstance();
      ContentInfo message3 = (ContentInfo) messageBuilder.editInstance();
      Objects.requireNonNull(placeholder3);
      message3.payload = placeholder3;
      message3.payloadCase_ = 2;
      ContentInfo contentInfo = (ContentInfo) messageBuilder.build();
      tracker.logDataSyncEvent(contentInfo);
    }
  }

  /**
   * Updates the phone alarm from a watch item: logs change type 4 with the given source; a null
   * phone alarm stops after the log.
   */
  public final void sendAlarmSync(Alarm2 phoneAlarm, DataClientAlarm watchAlarm, int activityT1) {
    MessageBuilder messageBuilder = ContentInfo.DEFAULT_INSTANCE.toBuilder();
    int errorModeCode = CommonUtils.resolveModeFourth(3);
    messageBuilder.editInstance();
    ContentInfo message = (ContentInfo) messageBuilder.editInstance();
    message.x = errorModeCode;
    int severityCode = CommonUtils.resolveModeFourth(4);
    messageBuilder.editInstance();
    ContentInfo message2 = (ContentInfo) messageBuilder.editInstance();
    message2.y = severityCode;
    int stateMode = 4;
    MessageBuilder placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.toBuilder();
    int stateModeCode = CommonUtils.resolveModeSecond(stateMode);
    placeholderBuilder.editInstance();
    ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.editInstance();
    placeholder.x = stateModeCode;
    int stateCode = CommonUtils.resolveModeFourth(activityT1);
    placeholderBuilder.editInstance();
    ScrollInfo placeholder2 = (ScrollInfo) placeholderBuilder.editInstance();
    placeholder2.y = stateCode;
    ScrollInfo placeholder3 = (ScrollInfo) placeholderBuilder.build();
    messageBuilder.editInstance();
    ContentInfo message3 = (ContentInfo) messageBuilder.editInstance();
    Objects.requireNonNull(placeholder3);
    message3.payload = placeholder3;
    message3.payloadCase_ = 2;
    ContentInfo contentInfo = (ContentInfo) messageBuilder.build();
    messageSender.logDataSyncEvent(contentInfo);
    if (phoneAlarm == null) return;
    int dayBitmask = watchAlarm.dayOfWeek;
    AlarmDays weekdays = new AlarmDays(dayBitmask);
    String fromDateStr = watchAlarm.blackoutStart;
    DateFormat sdf = AlarmDateFormats.isoDateFormat;
    AlarmDateRange blackoutDates = AlarmDateRange.of(DateWindowUtils.parseDate(fromDateStr),
        DateWindowUtils.parseDate(watchAlarm.blackoutEnd));
    String ringtoneStr = watchAlarm.ringtone;
    Uri uri = ClockUtils.emptyUri;
    String silentStr = uri.toString();
    // A silent watch ringtone is kept. Otherwise a watch-created alarm gets
    // DefaultRingtone.DEFAULT_URI, a phone alarm whose own ringtone is silent gets the phone's
    // default, and any other keeps its own ringtone.
    if (!ringtoneStr.equals(silentStr)) {
          if (phoneAlarm.createdByDevice == DeviceType.WATCH) {
              uri = DefaultRingtone.DEFAULT_URI;
          } else if (phoneAlarm.getRingtoneUri().equals(uri)) {
              uri = this.phoneUriProvider.getUri();
          } else {
              uri = phoneAlarm.getRingtoneUri();
          }
    }
    long updatedMillis = watchAlarm.lastUpdatedTime;
    Instant updated = Instant.ofEpochMilli(updatedMillis);
    Uri ringtone = uri;
    // Applies the watch's copy to the phone's alarm, keeping the watch's update time and node: an
    // alarm-field update of the stored alarm (DataModel.updateAlarm with no instance would move a
    // null instance to DISMISSED).
    Runnable task = () -> ((AlarmModel) DataModel.INSTANCE.component.alarmModel).updateAlarm(phoneAlarm, phoneAlarm.withEnabled(watchAlarm.enabled).withTime(watchAlarm.hour, watchAlarm.minute)
        .withDaysOfWeek(weekdays).withBlackout(blackoutDates).withVibrate(watchAlarm.vibrate).withRingtone(ringtone)
        .withLastUpdatedTime(updated).withLastUpdatedByNode(watchAlarm.lastUpdatedByNode), null);
    Executor threadExecutor = ThreadUtils.executor;
    AlarmThread.execute(task);
  }
  /**
   * Pushes a change of the phone's alarms to this phone's DataClient: alarms that appeared are
   * written, alarms whose update time moved are rewritten, and alarms that disappeared are
   * rewritten as deleted (see syncAlarmLists). Alarms without an external uuid are left to the
   * full sync, which assigns one.
   */
  private void syncStateChange(StateTransition transition) {
    List added = new ArrayList();
    List updated = new ArrayList();
    List deleted = new ArrayList();
    AlarmInstanceGroup before = transition.before;
    AlarmInstanceGroup after = transition.after;
    if (after != null) {
      for (Alarm2 alarm : (List<Alarm2>) after.alarms) {
        if (alarm.externalUuid == null) {
          continue;
        }
        // With no before group, every alarm with an external uuid counts as added.
        Alarm2 old = before == null ? null : before.findAlarmByUuid(alarm.externalUuid);
        if (old == null) {
          added.add(DataClientAlarm.fromLocalAlarm(alarm));
        } else if (!alarm.lastUpdatedTime.equals(old.lastUpdatedTime)) {
          updated.add(DataClientAlarm.fromLocalAlarm(alarm));
        }
      }
    }
    if (before != null) {
      for (Alarm2 alarm : (List<Alarm2>) before.alarms) {
        // A uuid missing from after, or a null after group, marks the old alarm as deleted.
        if (alarm.externalUuid != null && (after == null || after.findAlarmByUuid(alarm.externalUuid) == null)) {
          deleted.add(DataClientAlarm.fromLocalAlarm(alarm));
        }
      }
    }
    // No synced alarm changed, so no node lookup or DataClient write is made.
    if (added.isEmpty() && updated.isEmpty() && deleted.isEmpty()) {
      return;
    }
    try {
      // Source 4: a change made on this phone.
      syncAlarmLists(added, updated, deleted, 4);
    } catch (InterruptedException | ExecutionException e) {
      LogHelper.logWithCause(LOG.atSevere(), "Unable to write alarm changes to DataClient", e);
    }
  }

  /**
   * Logs a received deletion (change type 5) and deletes the phone's alarm on AlarmThread. A null
   * alarm (no phone alarm for the uuid) is only logged.
   */
  private void deleteSyncedAlarm(Alarm2 alarm, int source) {
    MessageBuilder placeholderBuilder = ScrollInfo.DEFAULT_INSTANCE.toBuilder();
    ScrollInfo placeholder = (ScrollInfo) placeholderBuilder.editInstance();
    placeholder.x = CommonUtils.resolveModeSecond(5);
    placeholder.y = CommonUtils.resolveModeFourth(source);
    ScrollInfo scrollInfo = (ScrollInfo) placeholderBuilder.build();
    MessageBuilder messageBuilder = ContentInfo.DEFAULT_INSTANCE.toBuilder();
    ContentInfo message = (ContentInfo) messageBuilder.editInstance();
    message.x = CommonUtils.resolveModeFourth(3);
    message.y = CommonUtils.resolveModeFourth(4);
    message.payload = scrollInfo;
    message.payloadCase_ = 2;
    messageSender.logDataSyncEvent((ContentInfo) messageBuilder.build());
    // The event is logged even for a missing phone alarm; only an alarm with an external uuid is
    // deleted.
    if (alarm == null || alarm.externalUuid == null) {
      return;
    }
    // The uuid is read here, so the AlarmThread task holds only the id.
    UUID uuid = alarm.externalUuid;
    AlarmThread.execute(() -> getAlarms().deleteAlarm(uuid, 0, false));
  }
  /**
   * Applies an alarm item that the paired watch changed to the phone's alarms, when it is newer
   * than this phone's copy in its own DataClient (or this phone has none): a deleted item deletes
   * the phone's alarm and this phone's copy, an unknown alarm is created and a known one updated.
   * Runs on the sync executor.
   */
  public final void processAlarmEvent(DataClientAlarm remote, UUID uuid, Map localById) {
    DataClientAlarm local = (DataClientAlarm) localById.get(remote.uuid);
    // With a local copy present, only a remote item updated after it goes on; an item with no
    // local copy always does.
    if (local != null && !remote.isUpdatedAfter(local)) {
      return;
    }
    // Blocks this executor thread until AlarmThread returns the phone alarm for the uuid, which
    // may be null.
    Alarm2 phoneAlarm = (Alarm2) AlarmThread.callOnAlarmThread(() -> DataModel.INSTANCE.getAlarmByUuid(uuid));
    if (remote.isDeleted) {
      // This phone's copy goes first; deleteSyncedAlarm then logs and deletes the phone alarm if
      // one was found.
      settings.deleteAlarm(uuid);
      deleteSyncedAlarm(phoneAlarm, 4);
    } else if (phoneAlarm == null) {
      sendAlarmUpdate(remote, 4);
    } else {
      sendAlarmSync(phoneAlarm, remote, 4);
    }
  }

  /**
   * The paired watch removed its item of an alarm that this phone's DataClient still holds live:
   * this phone's copy and the phone's alarm go too. Runs on the sync executor.
   */
  public final void processAlarmDeletion(DataClientAlarm local) {
    UUID uuid = UuidHelpers.parseUuid(local.uuid);
    // This phone's copy is deleted before the phone-alarm lookup, which blocks on AlarmThread.
    settings.deleteAlarm(uuid);
    deleteSyncedAlarm((Alarm2) AlarmThread.callOnAlarmThread(() -> DataModel.INSTANCE.getAlarmByUuid(uuid)), 4);
  }
}
