package com.android.deskclock.wearable.alarmsync.service;

import unnamed.ThreadUtils;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.alarms.AlarmReceiver;

import java.util.Objects;

import unnamed.ActionSource;
import unnamed.Alarm;
import unnamed.AlarmStore;
import unnamed.AppModel;
import unnamed.AsyncResult;
import unnamed.BackgroundTasks;
import unnamed.BaseWearableAlarmSyncListenerService;
import unnamed.CapabilityAction;
import unnamed.CommonUtils;
import unnamed.InstanceLookup;
import unnamed.InstanceState;
import unnamed.LogRecord;
import unnamed.Logger;
import unnamed.MessageBuilder;
import unnamed.PhoneStateResponse;
import unnamed.ThreadChecks;
import unnamed.TimerAction;
import unnamed.WearCapabilityInfo;
import unnamed.WearDataMap;
import unnamed.WearMessageEvent;

/**
 * Handles capability changes, phone-state requests and dismiss or snooze messages from a wearable.
 */
public class WearableAlarmSyncListenerService extends BaseWearableAlarmSyncListenerService {

    private static final Logger LOG = Logger.create("com/android/deskclock/wearable/alarmsync/service/WearableAlarmSyncListenerService");
    public AlarmStore alarmStore;

    @Override
    public final void onCapabilityChanged(WearCapabilityInfo capabilityInfo) {
        // Capability changes are only forwarded to the app model. Nothing is handled inline.
        AppModel.instance.run(new CapabilityAction(capabilityInfo, 19));
    }

    @Override
    public final AsyncResult onRequest(String path) {

        // Only "/get_phone_state" gets a filled response. Any other path gets the default
        // serialized response.
        if (Objects.equals(path, "/get_phone_state")) {
            // phoneState is 3 when an alarm is firing and 2 otherwise. The stored state is one
            // less, so 2 or 1.
            int phoneState = 3;
            if (true != alarmStore.hasFiringAlarm()) {
                phoneState = 2;
            }

            MessageBuilder builder = PhoneStateResponse.DEFAULT.toBuilder();
            builder.ensureMutable();
            PhoneStateResponse response = (PhoneStateResponse) builder.instance;
            response.state = phoneState - 1;
            // Sets bit 1 so that state counts as present.
            response.presentFields |= 1;
            return CommonUtils.immediateResult(((PhoneStateResponse) builder.build()).serialize());
        }
        return CommonUtils.immediateResult(PhoneStateResponse.DEFAULT.serialize());
    }

    @Override
    @Deprecated
    public final void onMessageReceived(WearMessageEvent messageEvent) {
        ThreadUtils.assertMainThread();
        String sourceNodeId = messageEvent.sourceNodeId;
        Context applicationContext = getApplicationContext();

        String path = messageEvent.path;
        // Switches on hashCode and then confirms with equals. A different path that collides on
        // the hash fails equals and leaves action at -1.
        int hashCode = path.hashCode();
        int action = -1;
        switch (hashCode) {
            case -1777335155:
                if (path.equals("/dismiss_alarm")) {
                    action = 1;
                    break;
                }
                break;
            case -1759866495:
                if (path.equals("/dismiss_timer")) {
                    action = 0;
                    break;
                }
                break;
            case 1986992231:
                if (path.equals("/snooze_alarm")) {
                    action = 2;
                    break;
                }
                break;
        }

        byte[] data = messageEvent.data;

        switch (action) {
            case 0: {
                // A missing timer_id becomes -1 and is still passed to TimerAction.
                int timerId = WearDataMap.fromBytes(data).getInt("timer_id", -1);
                AppModel appModel = AppModel.instance;
                appModel.run(new TimerAction(timerId, appModel, 2));
                break;
            }
            case 1:
            case 2: {
                InstanceState newState = action == 1 ? InstanceState.DISMISSED : InstanceState.SNOOZED;
                // A missing instance id becomes -1 and is looked up as is.
                long instanceId = WearDataMap.fromBytes(data).getLong("alarm_instance_id", -1L);
                // Blocks the main thread until the instance lookup completes.
                Alarm alarm = (Alarm) BackgroundTasks.callAndWait(new InstanceLookup(instanceId));

                if (alarm == null) {
                    ((LogRecord) ((LogRecord) LOG.atWarning()).withInjectedLogSite(
                        "com/android/deskclock/wearable/alarmsync/service/WearableAlarmSyncListenerService",
                        "onMessageReceived",
                        79,
                        "WearableAlarmSyncListenerService.java")).log("Unable to locate instance %d", instanceId);
                    return;
                }

                // The sender's view of the state, as an InstanceState ordinal. A missing key gives
                // ordinal 0, and an out-of-range value throws ArrayIndexOutOfBoundsException.
                int stateIndex = WearDataMap.fromBytes(data).getInt("alarm_state", 0);
                InstanceState expectedState = InstanceState.values()[stateIndex];
                InstanceState alarmState = alarm.state;

                // Acts only if the instance is still in the state the wearable saw. A stale
                // dismiss or snooze is dropped instead of hitting an instance that has moved on.
                if (expectedState != alarmState) {
                    ((LogRecord) ((LogRecord) LOG.atWarning()).withInjectedLogSite(
                        "com/android/deskclock/wearable/alarmsync/service/WearableAlarmSyncListenerService",
                        "onMessageReceived",
                        86,
                        "WearableAlarmSyncListenerService.java")).log(
                        "Expected state %s but found state %s for instance %d",
                        expectedState,
                        alarmState,
                        instanceId
                    );
                    return;
                }

                // The change is carried out through a broadcast to AlarmReceiver, marked as coming
                // from the wearable.
                Intent stateChangeIntent = AlarmReceiver.createStateChangeIntent(applicationContext, alarm, newState, ActionSource.WEARABLE);
                applicationContext.sendBroadcast(stateChangeIntent);
                break;
            }
            // Unknown paths are logged and dropped.
            default:
                ((LogRecord) ((LogRecord) LOG.atWarning()).withInjectedLogSite(
                    "com/android/deskclock/wearable/alarmsync/service/WearableAlarmSyncListenerService",
                    "onMessageReceived",
                    72,
                    "WearableAlarmSyncListenerService.java")).log("Unrecognized messageEvent path %s", path);
                return;
        }
    }
}
