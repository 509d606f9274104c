/*
 * Saves the clock's data to the platform backup service as named byte entities and applies them
 * again on restore. Most data types keep several format versions side by side. On backup, each
 * entity's bytes are built in memory and passed to writeEntityIfChanged, which compares an
 * Arrays.hashCode checksum with the one BackupState.read loaded from the previous state file, and
 * writes only the entities whose checksum differs; the merged checksums are then saved as the new
 * state. On restore, all entities are read into a map first, then KEYS is walked group by group,
 * newest version first, and the first version in each group that succeeds is applied. The restored
 * device config is held in a field that the later alarm restores read, so the device config group
 * must stay ahead of the alarm group in KEYS. Both paths return early when onCreate found no
 * component, and both report their start and outcome through logBackupEvent.
 */
package com.android.deskclock.backuprestore;

import android.app.Application;
import android.app.backup.BackupAgent;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.time.Instant;
import java.util.Objects;
import java.util.Optional;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccountFieldGetter;
import unnamed.AlarmDataBackup;
import unnamed.AlarmSyncRestoreTask;
import unnamed.ProtoEnums;
import unnamed.LogHelper;
import unnamed.ArrayFixedList;
import unnamed.ArrayRunnable;
import unnamed.BackupDetails;
import unnamed.ComponentGraph;
import unnamed.ComplianceEvent;
import unnamed.ClockFaceStyle;
import unnamed.AppComponentLookup;
import unnamed.HasComponent;
import unnamed.CustomRingtone;
import unnamed.DataModel;
import unnamed.DeviceConfig;
import unnamed.DeviceConfigComponent;
import unnamed.ResourceHolder;
import unnamed.EventDsl;
import unnamed.JobRequestFactory;
import unnamed.FixedList;
import unnamed.FlagHolder;
import unnamed.FlagHolderG;
import unnamed.CustomRingtoneFilter;
import unnamed.GetWidgetsTask;
import unnamed.Logger;
import unnamed.MapFactory;
import unnamed.MapperFunction;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.NullChecks;
import unnamed.PairRunnable;
import com.google.protobuf.MessageLite;
import unnamed.ProtoMessageBuilder;
import unnamed.BackupDataObserver;
import unnamed.RingtoneModel;
import unnamed.DefaultRingtone;
import unnamed.ImageId;
import unnamed.RingtoneType;
import unnamed.BackupRestoreHelper;
import unnamed.SharedHolder;
import unnamed.TimerDataBackup;
import unnamed.ClockBackgroundMode;
import unnamed.TripleRunnable;
import unnamed.UriConverter;
import java.util.function.Function;

/**
 * Backs up and restores the clock's data as versioned key/value entities.
 */
public final class ClockBackupAgent extends BackupAgent {

    /**
     * Shared by the warnings in onBackup and onRestore and by the error logged in
     * BackupState.read.
     */
    public static final Logger LOG = Logger.create(
            "com/android/deskclock/backuprestore/ClockBackupAgent");

    /**
     * These codes go to logBackupEvent, which converts them through ProtoEnums. A status of 0 is
     * kept out of this set because logBackupEvent treats 0 as "no status" and leaves the field
     * unset.
     */
    private static final int OPERATION_BACKUP = 3;
    private static final int OPERATION_RESTORE = 4;
    private static final int STATUS_SUCCESS = 3;
    private static final int STATUS_FAILURE = 4;

    /**
     * These strings are the entity names in the backup set. Restore finds data only by exact key,
     * so renaming a key makes existing backups under the old name unreachable. A versioned key's
     * payload is produced and consumed by helpers given the same version number.
     */
    private static final String KEY_DEVICE_CONFIG = "DEVICE_CONFIG";
    private static final String KEY_CUSTOM_RINGTONES = "CUSTOM_RINGTONES";
    private static final String KEY_SETTINGS = "SETTINGS";
    private static final String KEY_SETTINGS_V2 = "SETTINGS_V2";
    private static final String KEY_SETTINGS_V3 = "SETTINGS_V3";
    private static final String KEY_SETTINGS_V4 = "SETTINGS_V4";
    private static final String KEY_ALARMS = "ALARMS";
    private static final String KEY_ALARMS_V2 = "ALARMS_V2";
    private static final String KEY_ALARMS_V3 = "ALARMS_V3";
    private static final String KEY_ALARMS_V4 = "ALARMS_V4";
    private static final String KEY_ALARMS_V5 = "ALARMS_V5";
    private static final String KEY_TIMERS = "TIMERS";
    private static final String KEY_TIMERS_V2 = "TIMERS_V2";
    private static final String KEY_CITIES = "CITIES";
    private static final String KEY_CITIES_V2 = "CITIES_V2";
    private static final String KEY_CITIES_V3 = "CITIES_V3";
    private static final String KEY_BEDTIME = "BEDTIME";
    private static final String KEY_BEDTIME_V2 = "BEDTIME_V2";
    private static final String KEY_WIDGETS = "WIDGETS";
    private static final String KEY_PROMOS = "PROMOS";
    private static final String KEY_PROMOS_V2 = "PROMOS_V2";
    private static final String KEY_PROMOS_V3 = "PROMOS_V3";
    private static final String KEY_ALARM_SYNC_V1 = "ALARM_SYNC_V1";

    // This list of keys is a union of keys for all backup versions, grouped by data type with the
    // newest version first in each group.
    private static final FixedList<FixedList<String>> KEYS = FixedList.ofTen(
            FixedList.single(KEY_DEVICE_CONFIG),
            FixedList.single(KEY_CUSTOM_RINGTONES),
            FixedList.ofFour(KEY_SETTINGS_V4, KEY_SETTINGS_V3, KEY_SETTINGS_V2, KEY_SETTINGS),
            FixedList.ofFive(KEY_ALARMS_V5, KEY_ALARMS_V4, KEY_ALARMS_V3, KEY_ALARMS_V2, KEY_ALARMS),
            FixedList.ofTwo(KEY_TIMERS_V2, KEY_TIMERS),
            FixedList.ofThree(KEY_CITIES_V3, KEY_CITIES_V2, KEY_CITIES),
            FixedList.ofThree(KEY_PROMOS_V3, KEY_PROMOS_V2, KEY_PROMOS),
            FixedList.ofTwo(KEY_BEDTIME_V2, KEY_BEDTIME),
            FixedList.single(KEY_WIDGETS),
            FixedList.single(KEY_ALARM_SYNC_V1)
    );

    /**
     * Some calls below pass these constants and others pass the bare literals 1, 3, 4 or 5. Both
     * forms select the same payload version.
     */
    private static final int VERSION_2 = 2;

    private static final int VERSION_3 = 3;

    private static final int VERSION_4 = 4;

    /**
     * Starts as the default instance and is replaced only when a DEVICE_CONFIG entity is restored
     * without error. Because that group comes first in KEYS, the alarm restores later in the same
     * onRestore call receive the restored value. If no such entity is present, they receive the
     * default.
     */
    private DeviceConfig deviceConfig = DeviceConfig.DEFAULT_INSTANCE;
    /**
     * Set in onCreate only when the application implements HasComponent. When it stays null,
     * isSupported is false, and both onBackup and onRestore log a warning and do nothing. It is
     * also passed into every alarm restore.
     */
    private DeviceConfig backupComponent;

    private final boolean isSupported() {
        return backupComponent != null;
    }

    /**
     * Builds a ComplianceEvent carrying BackupDetails and sends it through the metrics tracker.
     * Nothing is sent when there is no tracker, or when neither event flag is on. For example, the
     * backup start call passes status 0 and a null value, so only the operation is set. The
     * success call also sets the status and the byte count.
     */
    private static final void logBackupEvent(Context context, int operation, int status,
            Long numValue) {
        // The component is looked up again on every call. No tracker is cached in this class.
        ClearcutEventTrackerImpl metrics = AppComponentLookup.entryPoint(context, ComponentGraph.class).getMetrics();
        if (metrics == null) {
            return;
        }

        // Either flag alone is enough to log. Both must be off for the event to be dropped.
        FlagHolder flags = FlagHolderG.eventFlags();
        if (!flags.logAllEvents && !flags.logBackupEvents) {
            return;
        }

        EventDsl builder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.newBuilder());
        ProtoMessageBuilder detailsBuilder = BackupDetails.DEFAULT_INSTANCE.newBuilder();
        NullChecks.checkParameterNotNull(detailsBuilder, "builder");
        // Each direct write to the builder's instance is preceded by ensureMutable, the same
        // pattern used for every builder field in this class.
        detailsBuilder.ensureMutable();
        ((BackupDetails) detailsBuilder.instance).operation = ProtoEnums.resolveModeFirst(operation);
        // A status of 0 is never written, so the start events carry no status field at all.
        if (status != 0) {
            detailsBuilder.ensureMutable();
            ((BackupDetails) detailsBuilder.instance).status = ProtoEnums.resolveModeSecond(status);
        }
        // The boxed value is unboxed only when present. A null leaves the value field unset
        // instead of writing zero.
        if (numValue != null) {
            long longNumValue = numValue;
            detailsBuilder.ensureMutable();
            ((BackupDetails) detailsBuilder.instance).value = longNumValue;
        }
        MessageLite build2 = detailsBuilder.build();
        NullChecks.checkExpressionNotNull(build2, "build(...)");
        BackupDetails details = (BackupDetails) build2;
        NullChecks.checkParameterNotNull(details, "value");
        // The details are attached to the instance inside the event builder the DSL wraps. The bit
        // is OR'ed into bitFlags in the same step, so the two writes should stay together.
        ProtoMessageBuilder dslBuilder = (ProtoMessageBuilder) builder.value;
        dslBuilder.ensureMutable();
        ComplianceEvent eventMessage = (ComplianceEvent) dslBuilder.instance;
        Objects.requireNonNull(details);
        eventMessage.backupDetails = details;
        eventMessage.bitFlags |= 0x2000000;

        // The event is built from the DSL wrapper rather than from dslBuilder directly, so the
        // details attached above must already be in place.
        ComplianceEvent event = builder.buildComplianceEvent();
        metrics.sendEvent(event);
    }

    @Override
    public final void onCreate() {
        Application context = (Application) getApplicationContext();
        // The entry point lookup is only attempted on a HasComponent application. Otherwise
        // backupComponent stays null and the agent reports itself unsupported.
        if (context instanceof HasComponent) {
            this.backupComponent = AppComponentLookup.entryPoint(context, ComponentGraph.class)
                    .getCurrentDeviceConfig();
        }
    }

    /**
     * Writes each entity only when its checksum differs from the one recorded in the previous
     * backup state, then records the new state.
     */
    @Override
    public final void onBackup(ParcelFileDescriptor oldStateFd, BackupDataOutput out,
            ParcelFileDescriptor newStateFd) {
        if (!isSupported()) {
            LOG.atWarning().withInjectedLogSite("com/android/deskclock/backuprestore/ClockBackupAgent", "onBackup", 170, "ClockBackupAgent.java").log("Backup not supported, bail out.");
            return;
        }

        Context context = getApplicationContext();
        // The previous state is read before the try block. BackupState.read handles its own errors
        // and returns an empty state at worst, which makes every entity count as changed.
        BackupState state = BackupState.read(oldStateFd);
        try {
            BackupRestoreHelper settingsProvider = AppComponentLookup.entryPoint(context, ComponentGraph.class)
                    .getSettingsModel();

            // Start event: status 0 and a null value, so only the operation is recorded.
            logBackupEvent(context, OPERATION_BACKUP, 0, null /* value */);

            // Device Config Backup
            DeviceConfig deviceConfig = AppComponentLookup.entryPoint(context, DeviceConfigComponent.class)
                    .getDeviceConfig();
            // Layout: two booleans, one int, then four modified-UTF strings. The DEVICE_CONFIG
            // case in onRestore reads them back in exactly this order. A null string makes
            // writeUTF throw, which through the outer catch ends the whole backup as a failure.
            // The 1024-byte capacity is only an initial size and grows as needed.
            ByteArrayOutputStream deviceConfigByteArrayOutputStream = new ByteArrayOutputStream(
                    1024);
            DataOutputStream deviceConfigDataOutput = new DataOutputStream(
                    deviceConfigByteArrayOutputStream);
            deviceConfigDataOutput.writeBoolean(deviceConfig.lastState);
            deviceConfigDataOutput.writeBoolean(deviceConfig.hasSeenRateDialog);
            deviceConfigDataOutput.writeInt(deviceConfig.installedCount);
            deviceConfigDataOutput.writeUTF(deviceConfig.customTonePath);
            deviceConfigDataOutput.writeUTF(deviceConfig.createdIcon);
            deviceConfigDataOutput.writeUTF(deviceConfig.createTime);
            deviceConfigDataOutput.writeUTF(deviceConfig.backupComponentValue);
            writeEntityIfChanged(state, out, KEY_DEVICE_CONFIG,
                    deviceConfigByteArrayOutputStream.toByteArray());

            // Ringtone Backup
            DefaultRingtone ringtoneManager = AppComponentLookup.entryPoint(context,
                    ComponentGraph.class).getRingtoneRepository();
            // The filter runs through DataModel, and its ringtones list is read right after run
            // returns.
            CustomRingtoneFilter getCustomRingtones = new CustomRingtoneFilter(ringtoneManager);
            DataModel dataModel = DataModel.INSTANCE;
            dataModel.run(getCustomRingtones);
            List<CustomRingtone> customRingtonesList = getCustomRingtones.ringtones;
            ByteArrayOutputStream ringtonesByteArrayOutputStream = new ByteArrayOutputStream(
                    1024);
            DataOutputStream ringtonesDataOutput = new DataOutputStream(
                    ringtonesByteArrayOutputStream);
            // Layout: a count, then for each ringtone the provider's enum ordinal, the URI string,
            // title, artist and image id. Restore turns the ordinal back into a RingtoneType by
            // indexing values(), so reordering that enum changes what older backups mean.
            ringtonesDataOutput.writeInt(customRingtonesList.size());
            for (CustomRingtone ringtone : customRingtonesList) {
                ringtonesDataOutput.writeInt(ringtone.provider.ordinal());
                ringtonesDataOutput.writeUTF(UriConverter.uriToString(ringtone.uri));
                ringtonesDataOutput.writeUTF(ringtone.title);
                ringtonesDataOutput.writeUTF(ringtone.artist);
                ringtonesDataOutput.writeUTF(ringtone.imageId.value);
            }
            writeEntityIfChanged(state, out, KEY_CUSTOM_RINGTONES,
                    ringtonesByteArrayOutputStream.toByteArray());

            // Settings Backup
            writeEntityIfChanged(state, out, KEY_SETTINGS_V4, settingsProvider.backup(4));
            writeEntityIfChanged(state, out, KEY_SETTINGS_V3, settingsProvider.backup(3));
            writeEntityIfChanged(state, out, KEY_SETTINGS_V2, settingsProvider.backup(VERSION_2));
            writeEntityIfChanged(state, out, KEY_SETTINGS, settingsProvider.backup(1));

            // Alarms Backup
            writeEntityIfChanged(state, out, KEY_ALARMS_V5, AlarmDataBackup.backupAlarms(5));
            writeEntityIfChanged(state, out, KEY_ALARMS_V4, AlarmDataBackup.backupAlarms(VERSION_4));
            writeEntityIfChanged(state, out, KEY_ALARMS_V3, AlarmDataBackup.backupAlarms(VERSION_3));
            writeEntityIfChanged(state, out, KEY_ALARMS_V2, AlarmDataBackup.backupAlarms(VERSION_2));
            writeEntityIfChanged(state, out, KEY_ALARMS, AlarmDataBackup.backupAlarms(1));

            // Timers Backup
            writeEntityIfChanged(state, out, KEY_TIMERS_V2, TimerDataBackup.backupTimers(VERSION_2));
            writeEntityIfChanged(state, out, KEY_TIMERS, TimerDataBackup.backupTimers(1));

            // World Clock Backup
            writeEntityIfChanged(state, out, KEY_CITIES_V2, AlarmDataBackup.backupCities(VERSION_2));
            writeEntityIfChanged(state, out, KEY_CITIES_V3, AlarmDataBackup.backupCities(VERSION_3));

            // Promos Backup
            writeEntityIfChanged(state, out, KEY_PROMOS_V3, TimerDataBackup.backupPromos(VERSION_3));
            writeEntityIfChanged(state, out, KEY_PROMOS_V2, TimerDataBackup.backupPromos(VERSION_2));
            writeEntityIfChanged(state, out, KEY_PROMOS, TimerDataBackup.backupPromos(1));

            // Bedtime Backup
            writeEntityIfChanged(state, out, KEY_BEDTIME_V2, AlarmDataBackup.backupBedtime(VERSION_2, AppComponentLookup.entryPoint(context, ComponentGraph.class).getBedtimeModel()));
            writeEntityIfChanged(state, out, KEY_BEDTIME, AlarmDataBackup.backupBedtime(1, AppComponentLookup.entryPoint(context, ComponentGraph.class).getBedtimeModel()));

            // Widgets
            GetWidgetsTask widget = new GetWidgetsTask(context);
            dataModel.run(widget);
            ByteArrayOutputStream widgetByteArrayOutputStream = new ByteArrayOutputStream(1024);
            DataOutputStream dataOutput = new DataOutputStream(widgetByteArrayOutputStream);
            dataOutput.writeInt(widget.clockWidgets.size());
            for (Map.Entry<Integer, ClockFaceStyle> entry : widget.clockWidgets.entrySet()) {
                dataOutput.writeInt(entry.getKey());
                dataOutput.writeInt(entry.getValue().ordinal());
            }
            dataOutput.writeInt(widget.timerWidgets.size());
            for (Map.Entry<Integer, ClockBackgroundMode> entry : widget.timerWidgets.entrySet()) {
                dataOutput.writeInt(entry.getKey());
                dataOutput.writeInt(entry.getValue().ordinal());
            }
            writeEntityIfChanged(state, out,
                    KEY_WIDGETS, widgetByteArrayOutputStream.toByteArray());

            // Alarm Sync Backup
            boolean syncEnabled = ((ResourceHolder) AppComponentLookup.entryPoint(context,
                    ComponentGraph.class).getAlarmSyncState().value).isAlarmSyncEnabled();
            Optional selectedAccount = dataModel.getNextAlarm();
            AccountFieldGetter calAccountToString = new AccountFieldGetter(14);
            MapperFunction calAccountStringMapper = new MapperFunction(calAccountToString, 1);
            // When the Optional is present, the mapper is applied and a null result becomes an
            // empty Optional. When it is absent, the empty Optional is reused as is. Either way,
            // orElse then turns "nothing" into an empty string.
            Optional selectedCalOptional = selectedAccount.isPresent()
                    ? Optional.ofNullable(((Function) calAccountStringMapper.mapper)
                            .apply(selectedAccount.get()))
                    : selectedAccount;
            // An empty calendar string here makes the restore side skip the whole alarm sync
            // entity.
            String selectedCal = (String) selectedCalOptional.orElse("");
            if (selectedCal == null) selectedCal = "";
            AccountFieldGetter accountToString = new AccountFieldGetter(15);
            MapperFunction accountStringMapper = new MapperFunction(accountToString, 0);
            Optional selectedAcctOptional = selectedAccount.isPresent()
                    ? Optional.ofNullable(((Function) accountStringMapper.mapper)
                            .apply(selectedAccount.get()))
                    : selectedAccount;
            String selectedAcct = (String) selectedAcctOptional.orElse("");
            if (selectedAcct == null) selectedAcct = "";
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(1024);
            DataOutputStream alarmSyncOutput = new DataOutputStream(byteOutputStream);
            // writeBoolean then two writeUTF calls, matching the readBoolean and readUTF order in
            // the KEY_ALARM_SYNC_V1 restore case.
            alarmSyncOutput.writeBoolean(syncEnabled);
            alarmSyncOutput.writeUTF(selectedCal);
            alarmSyncOutput.writeUTF(selectedAcct);
            byte[] alarmSyncVal = byteOutputStream.toByteArray();
            NullChecks.checkExpressionNotNull(alarmSyncVal, "toByteArray(...)");
            writeEntityIfChanged(state, out, KEY_ALARM_SYNC_V1, alarmSyncVal);

            // Write out the state to the local file after backup.
            FileDescriptor fdo = newStateFd.getFileDescriptor();
            try (DataOutputStream stateOutputStream = new DataOutputStream(new FileOutputStream(
                    fdo))) {
                // Write version information about the BackupState object.
                stateOutputStream.writeInt(1);
                // Serialize the written keys and their data checksums.
                Map<String, Integer> checksums = state.checksums;
                // Pairs are written as key then checksum, the order BackupState.read consumes them
                // in. The preceding 1 is the version that read checks before reading any pairs.
                stateOutputStream.writeInt(checksums.size());
                for (Map.Entry<String, Integer> entry : checksums.entrySet()) {
                    stateOutputStream.writeUTF(entry.getKey());
                    stateOutputStream.writeInt(entry.getValue());
                }
            }

            // The value is the total length of the entities actually written in this run. It is 0
            // when every checksum matched and nothing was sent.
            logBackupEvent(context, OPERATION_BACKUP, STATUS_SUCCESS, (long) state.bytesWritten);
            ((Set<?>) state.writtenKeys).size();
        } catch (Throwable error) {
            // Any Throwable from building or writing entities or the state file lands here. A
            // failure event is logged along with a warning. If the error came before the state
            // file step, the new state file is left unwritten.
            logBackupEvent(context, OPERATION_BACKUP, STATUS_FAILURE, null /* value */);
            LogHelper.logWithCause(
                    LOG.atWarning(), "Unexpected error writing BackupState to file", "com/android/deskclock/backuprestore/ClockBackupAgent", "onBackup", (char) 238, "ClockBackupAgent.java", error);
        }
    }

    /**
     * The checksum is Arrays.hashCode of the payload. A key missing from the map compares as null
     * and is always written. For example, the bytes {1, 2} hash to 31 × (31 × 1 + 1) + 2 = 994. If
     * 994 is already stored for the key, nothing happens. Otherwise a header with length 2 and the
     * data are written, the key is recorded, and bytesWritten grows by 2.
     */
    private static void writeEntityIfChanged(BackupState state, BackupDataOutput out, String key,
            byte[] val) throws IOException {
        int dataCheckSum = Arrays.hashCode(val);
        Map<String, Integer> checksums = state.checksums;
        if (!Objects.equals(checksums.get(key), Integer.valueOf(dataCheckSum))) {
            // The new checksum replaces the old one before writing. The state file built from this
            // map is only saved when the whole backup completes.
            checksums.put(key, dataCheckSum);
            out.writeEntityHeader(key, val.length);
            out.writeEntityData(val, val.length);
            state.writtenKeys.add(key);
            state.bytesWritten += val.length;
        }
    }

    /**
     * Applies each data type from its newest restorable version. The device config restored first
     * feeds into the alarm restores that follow.
     */
    @Override
    public final void onRestore(BackupDataInput data, int appVersionCode,
            ParcelFileDescriptor newState) {
        // Same gate as onBackup: without a component from onCreate, nothing is read or applied.
        if (!isSupported()) {
            LOG.atWarning().withInjectedLogSite("com/android/deskclock/backuprestore/ClockBackupAgent", "onRestore", 270, "ClockBackupAgent.java").log("Restore not supported, bail out.");
            return;
        }
        // Flag the restore as in progress while the data is applied.
        BackupDataObserver restoreInProgressBroadcastSender = AppComponentLookup.entryPoint(
                getApplicationContext(), ComponentGraph.class).getRestoreState();
        // Set before the try block so that the finally clause, which resets it, runs on every path
        // out of the restore, including failures.
        restoreInProgressBroadcastSender.suppressed = true;
        try {
            // Start event for restore: status 0 and no value.
            logBackupEvent(getApplicationContext(), OPERATION_RESTORE, 0, null /* value */);

            // Read all the data out of the restore set first
            FixedList<FixedList<String>> keys = KEYS;
            // Every entity in the restore set is buffered here, including keys that KEYS does not
            // name; those are never applied. A later entity with the same key replaces an earlier
            // one. The expected size passed is the number of key groups, not the number of keys.
            Map<String, DataInputStream> dataSet = MapFactory.withExpectedSize(
                    ((ArrayFixedList) keys).size);
            while (data.readNextHeader()) {
                String key = data.getKey();
                int dataSize = data.getDataSize();
                // Each entity is read whole into an array of exactly its reported size before any
                // of them is applied.
                byte[] dataBytes = new byte[dataSize];
                data.readEntityData(dataBytes, 0, dataSize);
                ByteArrayInputStream baInputStream = new ByteArrayInputStream(dataBytes);
                dataSet.put(key, new DataInputStream(baInputStream));
            }

            // Go through the key groups in order. Within a group only the newest version that
            // was restored without error is applied; on an error the next older one is tried.
            for (FixedList<String> restoredKeySet : keys) {
                // A missing key moves on to the next older version. A version applied without
                // error hits the break after the switch and leaves the group. A thrown error is
                // logged and the loop falls through to the next older key. For example, if
                // ALARMS_V5 throws, ALARMS_V4 is tried next, and ALARMS is reached only if V4 is
                // also absent or fails.
                for (String key : restoredKeySet) {
                    try {
                        DataInputStream stream = dataSet.get(key);
                        if (stream == null) {
                            continue;
                        }

                        // These lookups sit inside the per-key try block, so a failure here counts
                        // as a failure of this key and the next older version is tried.
                        ComponentGraph component = AppComponentLookup.entryPoint(
                                getApplicationContext(), ComponentGraph.class);
                        BackupRestoreHelper settingsProvider = component.getSettingsModel();
                        SharedHolder cloudFlavorHolder = component.getAlarmSyncState();
                        // The current time is taken once per key and shared by that key's alarm or
                        // city restore.
                        Instant now = component.getClock().now();
                        switch (key) {
                            case KEY_DEVICE_CONFIG:
                                // Fields are read in the order onBackup wrote them. The result is
                                // only stored in the deviceConfig field, and the alarm restores
                                // below use it.
                                boolean lastState = stream.readBoolean();
                                boolean hasSeenRateDialog = stream.readBoolean();
                                int installedCount = stream.readInt();
                                String customTonePath = DataInputStream.readUTF(stream);
                                String createdIcon = DataInputStream.readUTF(stream);
                                String createTime = DataInputStream.readUTF(stream);
                                String backupComponentVal = DataInputStream.readUTF(stream);
                                ProtoMessageBuilder deviceConfForm =
                                        DeviceConfig.DEFAULT_INSTANCE.newBuilder();
                                deviceConfForm.ensureMutable();
                                ((DeviceConfig) deviceConfForm.instance).lastState = lastState;
                                deviceConfForm.ensureMutable();
                                ((DeviceConfig) deviceConfForm.instance).hasSeenRateDialog =
                                        hasSeenRateDialog;
                                deviceConfForm.ensureMutable();
                                ((DeviceConfig) deviceConfForm.instance).installedCount =
                                        installedCount;
                                deviceConfForm.ensureMutable();
                                DeviceConfig deviceConfMsg = (DeviceConfig) deviceConfForm.instance;
                                // readUTF never returns null, so these checks pass whenever the
                                // reads above succeeded.
                                Objects.requireNonNull(customTonePath);
                                deviceConfMsg.customTonePath = customTonePath;
                                deviceConfForm.ensureMutable();
                                DeviceConfig deviceConfMsg2 = (DeviceConfig) deviceConfForm.instance;
                                Objects.requireNonNull(createdIcon);
                                deviceConfMsg2.createdIcon = createdIcon;
                                deviceConfForm.ensureMutable();
                                DeviceConfig deviceConfMsg3 = (DeviceConfig) deviceConfForm.instance;
                                Objects.requireNonNull(createTime);
                                deviceConfMsg3.createTime = createTime;
                                deviceConfForm.ensureMutable();
                                DeviceConfig deviceConfMsg4 = (DeviceConfig) deviceConfForm.instance;
                                Objects.requireNonNull(backupComponentVal);
                                deviceConfMsg4.backupComponentValue = backupComponentVal;

                                // Replaces the default config only after every field was read. A
                                // truncated entity throws before this point and leaves the
                                // previous value in place.
                                this.deviceConfig = (DeviceConfig) deviceConfForm.build();
                                break;
                            case KEY_CUSTOM_RINGTONES:
                                RingtoneModel ringtones = component.getRingtoneModel();
                                // The count sizes the array directly. A negative count or an
                                // ordinal outside RingtoneType's values throws, and since this
                                // group has a single key, no custom ringtones are restored.
                                int restoredCustomRingtoneSize = stream.readInt();
                                CustomRingtone[] customRingtones =
                                        new CustomRingtone[restoredCustomRingtoneSize];
                                for (int i = 0; i < restoredCustomRingtoneSize; i++) {
                                    RingtoneType type = RingtoneType.values()[stream.readInt()];
                                    Uri uriValue = Uri.parse(DataInputStream.readUTF(stream));
                                    String uriTitle = DataInputStream.readUTF(stream);
                                    String subTitle = DataInputStream.readUTF(stream);
                                    ImageId customStorage = ImageId.of(
                                            DataInputStream.readUTF(stream));
                                    // Each entry is read in the order the backup wrote it:
                                    // ordinal, URI, title, artist, image id. Every ringtone gets
                                    // the same fixed id, flag and empty string.
                                    customRingtones[i] = new CustomRingtone(type, -1L, uriValue,
                                            uriTitle, subTitle, customStorage, true, "");
                                }
                                // The whole array is handed to the ringtone model in one task run
                                // through DataModel.
                                DataModel.INSTANCE.run(
                                        new PairRunnable(ringtones, customRingtones, 18,
                                                (byte[]) null));
                                break;
                            case KEY_SETTINGS:
                                // Each settings key is routed to restore with its own version
                                // number, so the payload is parsed in the format that version
                                // wrote.
                                settingsProvider.restore(1, getContentResolver(), stream);
                                break;
                            case KEY_SETTINGS_V2:
                                settingsProvider.restore(VERSION_2, getContentResolver(), stream);
                                break;
                            case KEY_SETTINGS_V3:
                                settingsProvider.restore(VERSION_3, getContentResolver(), stream);
                                break;
                            case KEY_SETTINGS_V4:
                                settingsProvider.restore(VERSION_4, getContentResolver(), stream);
                                break;
                            case KEY_ALARMS:
                                // Every alarm version receives the deviceConfig field. It holds
                                // the restored config when the DEVICE_CONFIG entity was applied
                                // earlier in this call, and the default instance otherwise.
                                AlarmDataBackup.restoreAlarms(
                                        now,
                                        1,
                                            getContentResolver(),
                                                stream, deviceConfig,
                                                backupComponent, component.getAlarmModel());
                                break;
                            case KEY_ALARMS_V2:
                                AlarmDataBackup.restoreAlarms(
                                        now,
                                        VERSION_2,
                                            getContentResolver(),
                                                stream, deviceConfig,
                                                backupComponent, component.getAlarmModel());
                                break;
                            case KEY_ALARMS_V3:
                                AlarmDataBackup.restoreAlarms(
                                        now,
                                        VERSION_3,
                                            getContentResolver(),
                                                stream, deviceConfig,
                                                backupComponent, component.getAlarmModel());
                                break;
                            case KEY_ALARMS_V4:
                                AlarmDataBackup.restoreAlarms(
                                        now,
                                        VERSION_4,
                                        getContentResolver(),
                                        stream, deviceConfig,
                                        backupComponent, component.getAlarmModel());
                                break;
                            case KEY_ALARMS_V5:
                                AlarmDataBackup.restoreAlarms(
                                        now,
                                        5,
                                        getContentResolver(),
                                        stream, deviceConfig,
                                        backupComponent, component.getAlarmModel());
                                break;
                            case KEY_TIMERS:
                                // Timers are restored against the component clock rather than the
                                // now instant captured above.
                                TimerDataBackup.restoreTimers(component.getClock(), 1, stream);
                                break;
                            case KEY_TIMERS_V2:
                                TimerDataBackup.restoreTimers(component.getClock(), VERSION_2,
                                        stream);
                                break;
                            case KEY_CITIES:
                                // Legacy city layout: a count followed by that many modified-UTF
                                // city id strings. All ids are collected before the single task is
                                // run through DataModel.
                                int arrayLength = stream.readInt();
                                String[] cityIds = new String[arrayLength];
                                for (int i = 0; i < arrayLength; i++) {
                                    String city = DataInputStream.readUTF(stream);
                                    cityIds[i] = city;
                                }
                                Arrays.toString(cityIds);
                                DataModel.INSTANCE.run(
                                        new ArrayRunnable(arrayLength, cityIds, DataModel.INSTANCE,
                                                3));
                                break;
                            case KEY_CITIES_V2:
                                // The versioned city formats are parsed by the helper, using the
                                // shared now instant.
                                AlarmDataBackup.restoreCities(now, VERSION_2, stream);
                                break;
                            case KEY_CITIES_V3:
                                AlarmDataBackup.restoreCities(now, VERSION_3, stream);
                                break;
                            case KEY_BEDTIME:
                                // Bedtime restore receives both the bedtime and alarm models along
                                // with the stream.
                                AlarmDataBackup.restoreBedtime(
                                        1,
                                        getContentResolver(),
                                        component.getBedtimeModel(),
                                        component.getAlarmModel(), stream);
                                break;
                            case KEY_BEDTIME_V2:
                                AlarmDataBackup.restoreBedtime(
                                        VERSION_2,
                                        getContentResolver(),
                                        component.getBedtimeModel(),
                                        component.getAlarmModel(), stream);
                                break;
                            case KEY_PROMOS:
                                // Promo versions are routed by number, the same way as settings.
                                TimerDataBackup.restorePromos(1, stream);
                                break;
                            case KEY_PROMOS_V2:
                                TimerDataBackup.restorePromos(VERSION_2, stream);
                                break;
                            case KEY_PROMOS_V3:
                                TimerDataBackup.restorePromos(VERSION_3, stream);
                                break;
                            case KEY_WIDGETS:
                                // Reads the layout onBackup wrote. A zero count skips its loop but
                                // still passes an empty map to the task. Ordinals are mapped back
                                // through fromIndex.
                                int widgetSize = stream.readInt();
                                Map<Integer, ClockFaceStyle> clocks =
                                        MapFactory.withExpectedSize(widgetSize);
                                if (widgetSize > 0) {
                                    for (int i = 0; i < widgetSize; i++) {
                                        int id = stream.readInt();
                                        int type = stream.readInt();
                                        clocks.put(id, ClockFaceStyle.fromIndex(type));
                                    }
                                }
                                int timerSize = stream.readInt();
                                Map<Integer, ClockBackgroundMode> timers =
                                        MapFactory.withExpectedSize(timerSize);
                                if (timerSize > 0) {
                                    for (int i = 0; i < timerSize; i++) {
                                        int id = stream.readInt();
                                        int hostType = stream.readInt();
                                        timers.put(id, ClockBackgroundMode.fromIndex(hostType));
                                    }
                                }
                                DataModel.INSTANCE.run(
                                        new TripleRunnable(this, clocks, timers, 8,
                                                (short[]) null));
                                break;
                            case KEY_ALARM_SYNC_V1:
                                // The entity is read in full before any check, so a truncated
                                // entity throws and is logged even when the checks below would
                                // have skipped it.
                                boolean alarmSyncEnabled = stream.readBoolean();
                                String calendarAccountValue = stream.readUTF();
                                String accountNameValue = stream.readUTF();
                                ResourceHolder syncSettings =
                                        (ResourceHolder) cloudFlavorHolder.value;
                                // Skipped entirely when the device cannot use alarm sync. A break
                                // here still counts as handled, so the group ends.
                                if (!syncSettings.canUseAlarmSync()) {
                                    break;
                                }
                                // An empty calendar string is what the backup writes when it had
                                // no value to record, so there is nothing to restore.
                                if (calendarAccountValue.length() == 0) {
                                    break;
                                }
                                // When sync is allowed, only an enabled backup is restored.
                                if (syncSettings.isAlarmSyncActive() && !alarmSyncEnabled) {
                                    break;
                                }
                                // Reached with alarmSyncEnabled false only when sync is not active
                                // on this device. The flag is passed on as it was backed up.
                                DataModel.INSTANCE.run(
                                        new AlarmSyncRestoreTask(
                                                DataModel.INSTANCE,
                                                calendarAccountValue,
                                                accountNameValue,
                                                alarmSyncEnabled,
                                                cloudFlavorHolder));
                                break;
                            // Every key in KEYS has a case above. A key added to KEYS without a
                            // case would reach here, count as restored and stop its group's
                            // fallback.
                            default:
                                // Do nothing
                        }
                        // Leaves the version loop for this group, so older versions of a
                        // successfully applied type are never applied on top of it.
                        break;
                    } catch (Throwable error) {
                        // Only this key is abandoned. The next older key in the same group is
                        // tried after this.
                        LOG.atSevere().withCause(error).withInjectedLogSite("com/android/deskclock/backuprestore/ClockBackupAgent", "onRestore", 298, "ClockBackupAgent.java").log("Error restoring data for key %s", key);
                    }
                }
            }
            // Logged as a success even when individual keys failed, because those errors are
            // caught and logged per key.
            logBackupEvent(getApplicationContext(), OPERATION_RESTORE, STATUS_SUCCESS,
                    null /* value */);
        } catch (Throwable error) {
            // Reached only for errors outside the per-key handling, such as reading the restore
            // set. Nothing further is applied after such an error.
            logBackupEvent(getApplicationContext(), OPERATION_RESTORE, STATUS_FAILURE,
                    null /* value */);
        } finally {
            // Clear the restore-in-progress flag.
            restoreInProgressBroadcastSender.suppressed = false;
        }
    }

    /**
     * The checksums of the entities the last backup wrote, read from and written to the backup
     * state file (version 1: an entry count, then key and checksum pairs), with the keys and bytes
     * written in this run.
     */
    public static final class BackupState {
        /**
         * Entries loaded from the old state file are updated in place by writeEntityIfChanged and
         * written back as the new state.
         */
        public final Map<String, Integer> checksums = new java.util.HashMap<>();
        /**
         * Each key sent in this backup run; a key is added at most once per write because it is a
         * set.
         */
        public final Set<String> writtenKeys = new java.util.HashSet<>();
        /**
         * The sum of the payload lengths written in this run, reported in the backup success
         * event.
         */
        public int bytesWritten;

        /**
         * Reads the state the last backup left. A missing or empty file gives no checksums, so
         * every entity is written; a file of another version is ignored the same way; a truncated
         * file keeps the entries read before its end.
         */
        public static BackupState read(ParcelFileDescriptor stateFd) {
            BackupState state = new BackupState();
            // A null descriptor gives an empty state without touching any file.
            if (stateFd == null) {
                return state;
            }
            try (DataInputStream input = new DataInputStream(
                    new java.io.FileInputStream(stateFd.getFileDescriptor()))) {
                // Only version 1 is understood. Another version number leaves the checksums empty
                // rather than failing.
                if (input.readInt() == 1) {
                    int count = input.readInt();
                    for (int i = 0; i < count; i++) {
                        // Java evaluates the arguments left to right, so readUTF consumes the key
                        // before readInt consumes its checksum, matching the order onBackup writes
                        // them.
                        state.checksums.put(input.readUTF(), input.readInt());
                    }
                }
            } catch (java.io.EOFException e) {
                // A new or truncated file: keep what was read.
            } catch (Throwable e) {
                // Any other read error is logged, and the entries read before it are kept in the
                // returned state.
                LogHelper.logWithCause(LOG.atError(), "Unexpected error reading BackupState from file",
                        "com/android/deskclock/backuprestore/ClockBackupAgent$BackupState", "create", '\u020b',
                        "ClockBackupAgent.java", e);
            }
            return state;
        }
    }
}
