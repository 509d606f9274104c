/*
 * Carries out alarm operations that the paired wearable node publishes as data items. For each
 * changed item from that node, onDataChanged decodes an AlarmOperation, looks up the alarm by uuid
 * on the alarm thread, and requires its hour and minute to match the operation's. Each instance of
 * a matching alarm near the operation time gets a new state chosen from the operation type and the
 * instance's current state, and the change is handed to the alarm thread. One metrics event is
 * then logged per matched operation. Nothing happens while sync is off or no device is paired.
 */
package com.android.deskclock.wearable.alarmsync.service;

import unnamed.ThreadUtils;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;

import java.time.Instant;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;

import java.util.List;

import unnamed.Alarm2;
import unnamed.AlarmInstance2;
import unnamed.AlarmOperation;
import unnamed.AlarmOperationType;
import unnamed.AlarmState3;
import unnamed.AlarmThread;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.CommonUtils;
import unnamed.ContentInfo;
import unnamed.DataModel;
import unnamed.ResourceHolder;
import unnamed.DeviceType;
import unnamed.AlarmOperationSnoozeTask;
import unnamed.ListInfo;
import unnamed.MessageBuilder;
import unnamed.UuidHelpers;
import unnamed.OperationsListenerServiceBase;
import unnamed.SyncDevice;
import unnamed.WearableAlarmSyncModel;

public class OperationsListenerService extends OperationsListenerServiceBase {

    // Set by OperationsListenerServiceBase.onCreate.
    public ResourceHolder settingsProvider;

    @Override
    public final void onDataChanged(DataEventBuffer dataEvents) {
        if (settingsProvider.isAlarmSyncEnabled()) {
            DataModel appModel = DataModel.INSTANCE;
            Optional pairedNode = ((WearableAlarmSyncModel) appModel.component.wearableSyncModel).getPairedDevice();
            // With no paired device there is no host to filter by, so the whole batch is ignored.
            if (!pairedNode.isEmpty()) {
                String host = ((SyncDevice) pairedNode.get()).nodeId;
                Iterator<DataEvent> eventIterator = dataEvents.iterator();
                while (eventIterator.hasNext()) {
                    DataEvent event = eventIterator.next();
                    // Only TYPE_CHANGED (1) events carry operations; deletions are skipped.
                    if (event.getType() == 1) {
                        DataItem item = event.getDataItem();
                        if (Objects.equals(item.getUri().getHost(), host)) {
                            DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
                            // Fields are read by key and cast. A missing alarm_hour, alarm_minute
                            // or action_time yields null and fails on unboxing, and an operation
                            // name outside AlarmOperationType makes Enum.valueOf throw
                            // IllegalArgumentException; either one stops the rest of the batch.
                            AlarmOperation operation = new AlarmOperation(
                                Enum.valueOf(AlarmOperationType.class, (String) dataMap.get("operation")),
                                (String) dataMap.get("alarm_id"),
                                ((Integer) dataMap.get("alarm_hour")).intValue(),
                                ((Integer) dataMap.get("alarm_minute")).intValue(),
                                ((Long) dataMap.get("action_time")).longValue());

                            // Runs on the service's background thread: the alarm lookup blocks.
                            ThreadUtils.assertNotMainThread();
                            WearableAlarmSyncModel syncModel = (WearableAlarmSyncModel) appModel.component.wearableSyncModel;

                            // Blocks this thread until the alarm lookup on the alarm thread completes.
                            Alarm2 alarmSchedule = (Alarm2) AlarmThread.callOnAlarmThread(() -> appModel.getAlarmByUuid(UuidHelpers.parseUuid(operation.alarmId)));
                            // Two checks guard the alarm: it must exist, and its hour and minute
                            // must equal the operation's, so an operation sent for a different
                            // time than the alarm now has is not applied. Both failures log and
                            // clear alarmSchedule.
                            if (alarmSchedule == null) {
                                WearableAlarmSyncModel.logger.atSevere().withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "getMatchingAlarm", 553, "WearableAlarmSyncModel.java").log("Cannot process alarm operation; did not find an alarm with UUID: %s", operation.alarmId);
                            } else if (alarmSchedule.hour != operation.alarmHour || alarmSchedule.minute != operation.alarmMinute) {
                                WearableAlarmSyncModel.logger.atSevere().withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "getMatchingAlarm", 560, "WearableAlarmSyncModel.java").log("Cannot process alarm operation; found an alarm by UUID with different time. Alarm operation: %s. Alarm: %s", operation, alarmSchedule);
                                alarmSchedule = null;
                            }
                            if (alarmSchedule != null) {
                                AlarmOperationType operationType = operation.operation;
                                List instances = alarmSchedule.instances;
                                int size = instances.size();
                                // Each instance is judged on its own, so one operation can change
                                // several instances.
                                for (int i = 0; i < size; i++) {
                                    // newState is reset for each instance, so a state chosen for
                                    // one instance never carries over to the next.
                                    AlarmState3 newState = null;
                                    AlarmInstance2 alarm = (AlarmInstance2) instances.get(i);
                                    long actionTime = operation.actionTime;
                                    // Instances two hours or more after the operation are left alone.
                                    if (actionTime + 7200000 <= alarm.getCalendar().getTimeInMillis()) {
                                        Instant.ofEpochMilli(actionTime);
                                    } else {
                                        // Ordinals 0 to 2 share the dismiss rules and 3 is snooze;
                                        // any other ordinal leaves newState null, so the instance
                                        // is untouched.
                                        switch (operationType.ordinal()) {
                                            case 0:
                                            case 1:
                                            case 2:
                                                if (alarm.isFiring()) {
                                                    // Within the dismiss group, only AUTODISMISS records
                                                    // a firing instance as MISSED; the other types
                                                    // dismiss it.
                                                    if (operationType == AlarmOperationType.AUTODISMISS) {
                                                        newState = AlarmState3.MISSED;
                                                    } else {
                                                        newState = AlarmState3.DISMISSED;
                                                    }
                                                } else if (alarm.isUpcoming()) {
                                                    // An instance that is not firing but is upcoming is
                                                    // dismissed ahead of time.
                                                    newState = AlarmState3.PREDISMISSED;
                                                } else {
                                                    // An instance that is neither firing nor upcoming is
                                                    // logged and left as it is.
                                                    WearableAlarmSyncModel.logger.atSevere().withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "processAlarmOperation", 490, "WearableAlarmSyncModel.java").log("Cannot perform %s operation on instance state %s", operationType, alarm.state);
                                                }
                                                break;
                                            case 3:
                                                if (alarm.isFiring()) {
                                                    newState = AlarmState3.SNOOZED;
                                                } else {
                                                    WearableAlarmSyncModel.logger.atSevere().withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncModel", "processAlarmOperation", 498, "WearableAlarmSyncModel.java").log("Cannot perform %s operation on instance state %s", operationType, alarm.state);
                                                }
                                                break;
                                        }
                                        // Snoozes go through AlarmOperationSnoozeTask with the
                                        // snooze length, and every other chosen state is applied
                                        // with handleAlarmAction. Both are handed to
                                        // AlarmThread.execute rather than run inline.
                                        if (newState == AlarmState3.SNOOZED) {
                                            // 10 minutes when no snooze length is set.
                                            int snoozeLength = syncModel.getAlarms().snoozeMinutes(10);
                                            AlarmThread.execute(new AlarmOperationSnoozeTask(syncModel, operation, alarmSchedule, alarm, snoozeLength));
                                        } else if (newState != null) {
                                            // These are copies the lambda can capture:
                                            // alarmSchedule is reassigned above and newState
                                            // inside the loop, so neither is effectively final.
                                            Alarm2 stateAlarm = alarmSchedule;
                                            AlarmState3 state = newState;
                                            AlarmThread.execute(() -> DataModel.INSTANCE.handleAlarmAction(stateAlarm, alarm, state));
                                        }
                                    }
                                }
                                // The metrics event below is built once per matched operation,
                                // even if no instance changed state.
                                DeviceType origin = alarmSchedule.createdByDevice;
                                WearableAlarmSyncModel metricsModel = syncModel;
                                // The device type is 3 when the alarm-ringing flag is on and 4
                                // otherwise.
                                int deviceType = true != metricsModel.featureFlags.isAlarmRingingOn() ? 4 : 3;
                                MessageBuilder eventBuilder = ListInfo.DEFAULT_INSTANCE.toBuilder();
                                // The ListInfo holds three resolved codes: x from the operation
                                // type's code, y from the slots of the alarm's creating device,
                                // and z from the device type above.
                                int operationCode = operationType.code;
                                // editInstance is called before each field write to the builder's
                                // instance.
                                eventBuilder.editInstance();
                                ((ListInfo) eventBuilder.editInstance()).x = CommonUtils.resolveModeThird(operationCode);
                                int originCode = origin.slots;
                                eventBuilder.editInstance();
                                ((ListInfo) eventBuilder.editInstance()).y = CommonUtils.resolveModeFourth(originCode);
                                eventBuilder.editInstance();
                                ((ListInfo) eventBuilder.editInstance()).z = CommonUtils.resolveModeFourth(deviceType);
                                ListInfo operationEvent = (ListInfo) eventBuilder.build();

                                // The ContentInfo wraps the ListInfo as its payload, with payload
                                // case 3 and the fixed code 4 in both x and y, and is passed to
                                // logDataSyncEvent.
                                ClearcutEventTrackerImpl metrics = metricsModel.messageSender;
                                MessageBuilder wearableEventBuilder = ContentInfo.DEFAULT_INSTANCE.toBuilder();
                                wearableEventBuilder.editInstance();
                                ((ContentInfo) wearableEventBuilder.editInstance()).x = CommonUtils.resolveModeFourth(4);
                                wearableEventBuilder.editInstance();
                                ContentInfo wearableEvent = (ContentInfo) wearableEventBuilder.editInstance();
                                // A null operation event fails here, before payloadCase_ is set to 3
                                // alongside the payload.
                                Objects.requireNonNull(operationEvent);
                                wearableEvent.payload = operationEvent;
                                wearableEvent.payloadCase_ = 3;
                                wearableEventBuilder.editInstance();
                                ((ContentInfo) wearableEventBuilder.editInstance()).y = CommonUtils.resolveModeFourth(4);
                                metrics.logDataSyncEvent((ContentInfo) wearableEventBuilder.build());
                            }
                        }
                    }
                }
            }
        }
    }
}
