package com.android.deskclock.wearable.alarmsync.service;

import unnamed.ThreadUtils;
import java.time.Instant;
import java.util.Objects;
import java.util.Optional;

import java.util.List;

import unnamed.Alarm;
import unnamed.AlarmOperation;
import unnamed.AlarmOperationEvent;
import unnamed.AlarmOperationType;
import unnamed.AlarmOrigin;
import unnamed.AlarmSchedule;
import unnamed.AppModel;
import unnamed.BackgroundTasks;
import unnamed.BaseOperationsListenerService;
import unnamed.DataMapItems;
import unnamed.DurationFormatter;
import unnamed.Helpers;
import unnamed.IndexedCallable;
import unnamed.IndexedRunnable;
import unnamed.InstanceState;
import unnamed.LogRecord;
import unnamed.MessageBuilder;
import unnamed.Metrics;
import unnamed.PairedNode;
import unnamed.SnoozeLengthQuery;
import unnamed.SnoozeTask;
import unnamed.ThreadChecks;
import unnamed.WearDataEvent;
import unnamed.WearDataEventIterator;
import unnamed.WearDataEvents;
import unnamed.WearDataItem;
import unnamed.WearDataMap;
import unnamed.WearableAlarmSyncModel;
import unnamed.WearableEvent;

/**
 * Applies alarm operations that the paired node sends as data items to the local alarm instances.
 * A metrics event is then recorded for each applied operation.
 */
public class OperationsListenerService extends BaseOperationsListenerService {

    public DurationFormatter featureGate;

    @Override
    public final void onDataChanged(WearDataEvents dataEvents) {
        if (featureGate.isEnabled()) {
            AppModel appModel = AppModel.instance;
            Optional pairedNode = appModel.pairedNode();
            // Nothing is processed while no node is paired.
            if (!pairedNode.isEmpty()) {
                String host = ((PairedNode) pairedNode.get()).nodeId;
                WearDataEventIterator eventIterator = new WearDataEventIterator(dataEvents);
                while (eventIterator.hasNext()) {
                    WearDataEvent event = (WearDataEvent) eventIterator.next();
                    // Only event type 1 is read. All other event types are skipped without
                    // logging.
                    if (event.eventType() == 1) {
                        WearDataItem item = event.dataItem();
                        if (Objects.equals(item.uri().getHost(), host)) {
                            WearDataMap dataMap = (WearDataMap) DataMapItems.fromDataItem(item).dataMap;
                            // A missing or wrongly typed field throws while unboxing or casting.
                            // An unrecognised operation name makes Enum.valueOf throw
                            // IllegalArgumentException.
                            AlarmOperation operation = new AlarmOperation(
                                Enum.valueOf(AlarmOperationType.class, (String) dataMap.get("operation")),
                                (String) dataMap.get("alarm_id"),
                                ((Integer) dataMap.get("alarm_hour")).intValue(),
                                ((Integer) dataMap.get("alarm_minute")).intValue(),
                                ((Long) dataMap.get("action_time")).longValue());

                            ThreadUtils.assertMainThread();
                            WearableAlarmSyncModel syncModel = (WearableAlarmSyncModel) appModel.modelRegistry.wearableSyncModel;

                            // Blocks the main thread until the alarm lookup completes.
                            Object result = BackgroundTasks.callAndWait(new IndexedCallable(operation, 8));
                            AlarmSchedule alarmSchedule = (AlarmSchedule) result;
                            // The operation applies only to an alarm that still has the same hour
                            // and minute. An alarm edited after the operation was sent is left
                            // untouched.
                            if (alarmSchedule == null) {
                                ((LogRecord) ((LogRecord) WearableAlarmSyncModel.logger.atSevere()).withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "getMatchingAlarm", 553, "WearableAlarmSyncModel.java")).log("Cannot process alarm operation; did not find an alarm with UUID: %s", operation.alarmId);
                            } else if (alarmSchedule.hour != operation.hour || alarmSchedule.minute != operation.minute) {
                                ((LogRecord) ((LogRecord) WearableAlarmSyncModel.logger.atSevere()).withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "getMatchingAlarm", 560, "WearableAlarmSyncModel.java")).log("Cannot process alarm operation; found an alarm by UUID with different time. Alarm operation: %s. Alarm: %s", operation, alarmSchedule);
                                alarmSchedule = null;
                            }
                            if (alarmSchedule != null) {
                                AlarmOperationType operationType = operation.operation;
                                List instances = alarmSchedule.instances;
                                int size = instances.size();
                                for (int i = 0; i < size; i++) {
                                    InstanceState newState = null;
                                    Alarm alarm = (Alarm) instances.get(i);
                                    long actionTime = operation.actionTime;
                                    // Instances two hours or more after the operation are left alone.
                                    if (actionTime + 7200000 <= alarm.alarmTime().getTimeInMillis()) {
                                        Instant.ofEpochMilli(actionTime);
                                    } else {
                                        // The branch is chosen by ordinal, so reordering
                                        // AlarmOperationType changes which branch runs. Ordinals
                                        // 0-2 end a firing instance (MISSED for AUTODISMISS,
                                        // DISMISSED otherwise) and predismiss an upcoming one.
                                        // Ordinal 3 only snoozes a firing instance. Any other
                                        // ordinal changes nothing.
                                        switch (operationType.ordinal()) {
                                            case 0:
                                            case 1:
                                            case 2:
                                                if (alarm.isFiring()) {
                                                    if (operationType == AlarmOperationType.AUTODISMISS) {
                                                        newState = InstanceState.MISSED;
                                                    } else {
                                                        newState = InstanceState.DISMISSED;
                                                    }
                                                } else if (alarm.isUpcoming()) {
                                                    newState = InstanceState.PREDISMISSED;
                                                } else {
                                                    ((LogRecord) ((LogRecord) WearableAlarmSyncModel.logger.atSevere()).withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "processAlarmOperation", 490, "WearableAlarmSyncModel.java")).log("Cannot perform %s operation on instance state %s", operationType, alarm.state);
                                                }
                                                break;
                                            case 3:
                                                if (alarm.isFiring()) {
                                                    newState = InstanceState.SNOOZED;
                                                } else {
                                                    ((LogRecord) ((LogRecord) WearableAlarmSyncModel.logger.atSevere()).withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "processAlarmOperation", 498, "WearableAlarmSyncModel.java")).log("Cannot perform %s operation on instance state %s", operationType, alarm.state);
                                                }
                                                break;
                                        }
                                        // A snooze also needs the current snooze length, which is
                                        // read through the app model before the task starts.
                                        if (newState == InstanceState.SNOOZED) {
                                            SnoozeLengthQuery snoozeLengthQuery = new SnoozeLengthQuery();
                                            appModel.run(snoozeLengthQuery);
                                            int snoozeLength = snoozeLengthQuery.result;
                                            BackgroundTasks.run(new SnoozeTask(syncModel, operation, alarmSchedule, alarm, snoozeLength, 0));
                                        } else if (newState != null) {
                                            BackgroundTasks.run(new IndexedRunnable(alarmSchedule, alarm, newState, 11, (byte[]) null));
                                        }
                                    }
                                }
                                // Metrics are recorded once per operation whenever a matching
                                // alarm was found, even if no instance changed state.
                                AlarmOrigin origin = alarmSchedule.origin;
                                WearableAlarmSyncModel metricsModel = syncModel;
                                // Device type is 3 while deviceState is active and 4 otherwise.
                                int deviceType = true != metricsModel.deviceState.isActive() ? 4 : 3;
                                MessageBuilder eventBuilder = AlarmOperationEvent.DEFAULT.toBuilder();
                                int operationCode = operationType.metricsCode;
                                // ensureMutable is called before each field write to the builder's
                                // instance.
                                eventBuilder.ensureMutable();
                                ((AlarmOperationEvent) eventBuilder.instance).operation = Helpers.toOperationEnum(operationCode);
                                int originCode = origin.code;
                                eventBuilder.ensureMutable();
                                ((AlarmOperationEvent) eventBuilder.instance).origin = Helpers.toProtoEnum(originCode);
                                eventBuilder.ensureMutable();
                                ((AlarmOperationEvent) eventBuilder.instance).deviceType = Helpers.toProtoEnum(deviceType);
                                AlarmOperationEvent operationEvent = (AlarmOperationEvent) eventBuilder.build();

                                Metrics metrics = metricsModel.metrics;
                                MessageBuilder wearableEventBuilder = WearableEvent.DEFAULT.toBuilder();
                                wearableEventBuilder.ensureMutable();
                                ((WearableEvent) wearableEventBuilder.instance).source = Helpers.toProtoEnum(4);
                                wearableEventBuilder.ensureMutable();
                                WearableEvent wearableEvent = (WearableEvent) wearableEventBuilder.instance;
                                // A null operation event fails here, before eventCase is set to 3
                                // alongside alarmOperation.
                                Objects.requireNonNull(operationEvent);
                                wearableEvent.alarmOperation = operationEvent;
                                wearableEvent.eventCase = 3;
                                wearableEventBuilder.ensureMutable();
                                ((WearableEvent) wearableEventBuilder.instance).target = Helpers.toProtoEnum(4);
                                metrics.record((WearableEvent) wearableEventBuilder.build());
                            }
                        }
                    }
                }
            }
        }
    }
}
