/*
 * Handles messages from a paired wearable according to their path. A timer dismissal is posted to
 * the main thread. An alarm dismissal or snooze is first checked against the stored instance and
 * then forwarded as a state-change broadcast. Each alarm message carries the instance id and the
 * state the wearable believed the instance was in. The change is only sent while that belief still
 * matches, so stale requests are dropped.
 */
package com.android.deskclock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.deskclock.alarms.AlarmReceiver;

import unnamed.AlarmInstance;
import unnamed.AlarmState;
import unnamed.Analytics;
import unnamed.DismissTimerTask;
import unnamed.FindAlarmInstanceTask;
import unnamed.Logger2;
import unnamed.MessageData;
import unnamed.WearableListenerBase;
import unnamed.WearableMessage;

/**
 * Receives messages from the paired wearable.
 */
public class WearableMessageListenerService extends WearableListenerBase {

    /**
     * Created on the first timer dismissal and reused for later messages. It always targets the
     * main looper.
     */
    private Handler handler;

    @Override
    public final void onMessageReceived(WearableMessage messageEvent) {
        Analytics.initialize();
        final String messagePath = messageEvent.path;
        Logger2.info("Received message on path %s from node %s", messagePath, messageEvent.sourceNodeId);

        final Context context = getApplicationContext();
        final byte[] data = messageEvent.data;
        final AlarmState newState;
        switch (messagePath) {
            case "/dismiss_timer":
                // A missing key yields -1, which is still passed on to the task.
                final int timerId = MessageData.fromBytes(data).getInt("timer_id", -1);

                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }

                handler.post(new DismissTimerTask(timerId));
                return;
            case "/dismiss_alarm":
                newState = AlarmState.DISMISSED;
                break;
            case "/snooze_alarm":
                newState = AlarmState.SNOOZED;
                break;
            default:
                Logger2.error("Unrecognized messageEvent path %s", messageEvent.path);
                return;
        }

        // Search for an alarm instance with the id carried by the message.
        final Object idValue = MessageData.fromBytes(data).map.get("alarm_instance_id");
        // Stays -1 when the key is absent or holds a value that is not a Long. The lookup then
        // runs with -1, and an unmatched id ends at the null check below.
        long instanceId = -1L;
        if (idValue != null) {
            try {
                instanceId = (Long) idValue;
            } catch (ClassCastException e) {
                MessageData.warnTypeMismatch("alarm_instance_id", idValue, "long", e);
            }
        }
        // Blocks this callback until the lookup finishes.
        final AlarmInstance instance = (AlarmInstance) Analytics.runBlocking(new FindAlarmInstanceTask(instanceId));
        if (instance == null) {
            Logger2.error("Unable to locate instance %d", instanceId);
            return;
        }

        // A missing key defaults to ordinal 0, the first AlarmState constant. An ordinal outside
        // values() is logged and the message is dropped.
        final int expectedOrdinal = MessageData.fromBytes(data).getInt("alarm_state", 0);
        if (expectedOrdinal < 0 || expectedOrdinal >= AlarmState.values().length) {
            Logger2.error("Unknown state ordinal %d for instance %d", expectedOrdinal, instanceId);
            return;
        }
        final AlarmState expectedState = AlarmState.values()[expectedOrdinal];
        final AlarmState currentState = instance.alarmState;
        if (expectedState != currentState) {
            Logger2.error("Expected state %s but found state %s for instance %d", expectedState, currentState, instanceId);
            return;
        }

        Logger2.info("Changing instance %d from %s to %s", instanceId, currentState, newState);
        // The receiver applies the transition, and "Wear" labels the event source.
        context.sendBroadcast(AlarmReceiver.createSetInstanceStateIntent(context, instance, newState, "Wear"));
    }
}
