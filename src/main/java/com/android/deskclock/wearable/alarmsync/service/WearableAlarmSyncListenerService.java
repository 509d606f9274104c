/*
 * Answers the paired wearable's requests and messages about alarms and timers. A /get_phone_state
 * request reports whether an alarm is firing. Messages dismiss a timer or dismiss or snooze one
 * alarm instance, and capability changes go to the sync model. An alarm message is applied only
 * when the instance still has the state the sender saw, and the change is requested by
 * broadcasting AlarmReceiver's set-state intent. Lookups that the alarm controller refuses on the
 * main thread run in the background and are waited on.
 */
package com.android.deskclock.wearable.alarmsync.service;

import unnamed.ThreadUtils;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.alarms.AlarmReceiver;

import java.util.Objects;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;

import unnamed.ActionSource;
import unnamed.AlarmInstance;
import unnamed.AlarmState;
import unnamed.ClockFacade;
import unnamed.ClockUtils;
import unnamed.DataModel;
import unnamed.Logger;
import unnamed.MessageBuilder;
import unnamed.PhoneStateResponse;
import unnamed.ScreenStateModel;
import unnamed.Timer2;
import unnamed.TimerModel;
import unnamed.WearableAlarmSyncListenerServiceBase;
import unnamed.WearableAlarmSyncModel;

public class WearableAlarmSyncListenerService extends WearableAlarmSyncListenerServiceBase {

    private static final Logger LOG = Logger.create("com/android/deskclock/wearable/alarmsync/service/WearableAlarmSyncListenerService");
    // Set by WearableAlarmSyncListenerServiceBase.onCreate.
    public ScreenStateModel screenStateModel;

    @Override
    public final void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        // Capability changes are only forwarded to the sync model, on the main thread.
        DataModel.INSTANCE.runOnMainThread(() -> WearableAlarmSyncModel.onDataChanged(capabilityInfo));
    }

    @Override
    public final Task<byte[]> onRequest(String nodeId, String path, byte[] request) {

        // Any other request path gets the serialized default response.
        if (Objects.equals(path, "/get_phone_state")) {
            int phoneState = 3;
            // phoneState is 3 while an alarm fires and 2 otherwise; the stored state is one less,
            // so 2 or 1.
            if (true != hasFiringAlarm()) {
                phoneState = 2;
            }

            MessageBuilder builder = PhoneStateResponse.DEFAULT.toBuilder();
            builder.editInstance();
            PhoneStateResponse response = (PhoneStateResponse) builder.editInstance();
            response.state = phoneState - 1;
            // Bit 1 of presentFields is set alongside state, marking that field as present.
            response.presentFields |= 1;
            return Tasks.forResult(((PhoneStateResponse) builder.build()).toByteArray());
        }
        return Tasks.forResult(PhoneStateResponse.DEFAULT.toByteArray());
    }

    /**
     * Whether an alarm instance is firing now; the alarm list is read on the alarm thread (the
     * alarm controller refuses the main thread).
     */
    private static boolean hasFiringAlarm() {
        return ClockUtils.callOnBackground(() ->
                ClockFacade.INSTANCE.app.alarmController.getAlarmState().getFiringInstance() != null);
    }

    @Override
    @Deprecated
    public final void onMessageReceived(MessageEvent messageEvent) {
        String sourceNodeId = messageEvent.getSourceNodeId();
        Context applicationContext = getApplicationContext();

        String path = messageEvent.getPath();
        int hashCode = path.hashCode();
        // The hash picks a candidate path and equals confirms it, so only the three exact paths
        // get an action; anything else keeps -1 and reaches the default branch.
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

        byte[] data = messageEvent.getData();

        switch (action) {
            case 0: {
                // A missing timer_id reads as -1.
                int timerId = DataMap.fromByteArray(data).getInt("timer_id", -1);
                // An unknown id (the timer is already gone) changes nothing.
                DataModel.INSTANCE.runOnMainThread(() -> {
                    Timer2 timer = TimerModel.INSTANCE.getTimerById(timerId);
                    if (timer != null) {
                        TimerModel.INSTANCE.resetTimer(timer, ActionSource.WEAR);
                    }
                });
                break;
            }
            case 1:
            case 2: {
                // /dismiss_alarm maps to DISMISSED and /snooze_alarm to SNOOZED; both share the
                // lookup and the state check below.
                AlarmState newState = action == 1 ? AlarmState.DISMISSED : AlarmState.SNOOZED;
                // A missing alarm_instance_id reads as -1.
                long instanceId = DataMap.fromByteArray(data).getLong("alarm_instance_id", -1L);
                // Blocks this callback until the instance lookup on the alarm thread completes
                // (the alarm controller refuses the main thread).
                AlarmInstance alarm = ClockUtils.callOnBackground(() ->
                        ClockFacade.INSTANCE.app.alarmController.getAlarmState().findInstance(instanceId));

                // An instance id that no longer resolves is logged and the message is dropped.
                if (alarm == null) {
                    LOG.atWarning().withInjectedLogSite(
                        "com/android/deskclock/wearable/alarmsync/service/WearableAlarmSyncListenerService",
                        "onMessageReceived",
                        79,
                        "WearableAlarmSyncListenerService.java").log("Unable to locate instance %d", instanceId);
                    return;
                }

                // The sender's view of the state, as an InstanceState ordinal. A missing key gives
                // ordinal 0, and a message with an out-of-range value is dropped.
                int stateIndex = DataMap.fromByteArray(data).getInt("alarm_state", 0);
                if (stateIndex < 0 || stateIndex >= AlarmState.values().length) {
                    return;
                }
                AlarmState expectedState = AlarmState.values()[stateIndex];
                AlarmState alarmState = alarm.state;

                // A mismatch means the instance changed after the sender read it, so the message
                // is dropped with a warning rather than applied to a different state. For example,
                // the sender saw the instance firing, but it had already been snoozed here.
                if (expectedState != alarmState) {
                    LOG.atWarning().withInjectedLogSite(
                        "com/android/deskclock/wearable/alarmsync/service/WearableAlarmSyncListenerService",
                        "onMessageReceived",
                        86,
                        "WearableAlarmSyncListenerService.java").log(
                        "Expected state %s but found state %s for instance %d",
                        expectedState,
                        alarmState,
                        instanceId
                    );
                    return;
                }

                // The state is not changed here; it is requested through a broadcast of
                // AlarmReceiver's set-state intent, tagged with "Wear" as its source.
                Intent stateChangeIntent = AlarmReceiver.createSetInstanceStateIntent(applicationContext, alarm, newState, "Wear");
                applicationContext.sendBroadcast(stateChangeIntent);
                break;
            }
            default:
                LOG.atWarning().withInjectedLogSite(
                    "com/android/deskclock/wearable/alarmsync/service/WearableAlarmSyncListenerService",
                    "onMessageReceived",
                    72,
                    "WearableAlarmSyncListenerService.java").log("Unrecognized messageEvent path %s", path);
                return;
        }
    }
}
