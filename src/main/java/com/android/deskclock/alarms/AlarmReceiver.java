/*
 * Builds broadcast intents addressed to this receiver and handles each one it receives off the
 * main thread. The intents dismiss missed instances, hide notification instances, update all
 * instances, or set one instance's state. The two bulk builders scan every alarm in the data model
 * when called. Their id lists therefore reflect the instances at build time, not when the intent
 * is handled. onReceive only logs, then hands the intent and a pending broadcast result to
 * AlarmIntentTask.
 */
package com.android.deskclock.alarms;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.Alarm;
import unnamed.AlarmIntentTask;
import unnamed.AlarmInstance;
import unnamed.AlarmInstance2;
import unnamed.AlarmState;
import unnamed.AlarmState3;
import unnamed.ClockFacade;
import unnamed.Logger2;
import unnamed.NotificationActionType;

/**
 * Receives alarm instance broadcasts and handles them asynchronously.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Locale.US keeps the digits fixed whatever the device locale. The pattern gives a date, a
     * literal T, the time to milliseconds and a numeric zone offset.
     */
    private static final DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    /**
     * @param context the context used to create the intent.
     * @return an intent that dismisses all missed alarm instances.
     */
    public static Intent createDismissMissedInstancesIntent(Context context, String eventLabel) {
        // Gather the ids of all missed alarms.
        final ArrayList<Long> alarmInstanceIds = new ArrayList<>();
        // When no instance is missed, the list stays empty and the intent is still returned.
        for (Alarm alarm : ClockFacade.INSTANCE.listWorkflows()) {
            for (AlarmInstance instance : alarm.instances) {
                if (instance.isMissed()) {
                    alarmInstanceIds.add(instance.id);
                }
            }
        }

        return new Intent(context, AlarmReceiver.class)
                .setAction("com.android.deskclock.action.DISMISS_MISSED_INSTANCES")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_IDS", alarmInstanceIds)
                .putExtra("com.android.deskclock.extra.EVENT_LABEL", eventLabel);
    }

    /**
     * @param context the context used to create the intent.
     * @return an intent that hides all notification alarm instances.
     */
    public static Intent createHideNotificationInstancesIntent(Context context, String eventLabel) {
        // Gather the ids of all instances in a notification state.
        final ArrayList<Long> alarmInstanceIds = new ArrayList<>();
        for (Alarm alarm : ClockFacade.INSTANCE.listWorkflows()) {
            for (AlarmInstance instance : alarm.instances) {
                AlarmState alarmState = instance.state;
                // Only the two notification states are collected; every other state is skipped.
                if (alarmState != AlarmState.LOW_NOTIFICATION && alarmState != AlarmState.HIGH_NOTIFICATION) {
                    continue;
                }

                alarmInstanceIds.add(instance.id);
            }
        }

        return new Intent(context, AlarmReceiver.class)
                .setAction("com.android.deskclock.action.HIDE_NOTIFICATION_INSTANCES")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_IDS", alarmInstanceIds)
                .putExtra("com.android.deskclock.extra.EVENT_LABEL", eventLabel);
    }

    /**
     * @return an intent that updates all alarm instances.
     */
    public static Intent createUpdateAlarmInstancesIntent(Context context, Calendar alarmTime) {
        final Intent intent = new Intent(context, AlarmReceiver.class).setAction("com.android.deskclock.action.UPDATE_ALARM_INSTANCES").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Include the callback time if one was given.
        if (alarmTime != null) {
            // Sent as epoch milliseconds. Without a time the extra is absent, so readers must
            // supply a default.
            intent.putExtra("com.android.deskclock.extra.CALLBACK_TIME", alarmTime.getTimeInMillis());
        }

        return intent;
    }

    /**
     * @param context    the context used to create the intent
     * @param instance   identifies the instance on which to operate
     * @param alarmState the new state of the instance
     * @param eventId    event label to identify the user event that triggered this intent
     * @return a broadcast intent to update the given instance to the new {@code alarmState}
     */
    public static Intent createSetInstanceStateIntent(Context context, AlarmInstance instance, AlarmState alarmState, String eventId) {
        // Captured before the intent is built so the receiver sees both the old and the requested
        // state.
        final AlarmState oldState = instance.state;
        // The data URI ends in the instance id, so intents for different instances differ under
        // Intent.filterEquals.
        final Uri instanceUri = ContentUris.withAppendedId(Uri.parse("content://com.google.android.deskclock/instances"), instance.id);
        // The category is the new state's string form, so intents for the same instance but
        // different target states also stay distinct.
        final String category = "com.android.deskclock.category." + alarmState;
        // States travel as ordinals, so sender and receiver depend on the same AlarmState constant
        // order.
        return new Intent(context, AlarmReceiver.class).setAction("com.android.deskclock.action.SET_INSTANCE_STATE").setData(instanceUri)
                .addCategory(category).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("com.android.deskclock.extra.ALARM_ID", instance.alarmId)
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", instance.id).putExtra("com.android.deskclock.extra.ALARM_INSTANCE_STATE", alarmState.ordinal())
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_OLD_STATE", oldState.ordinal()).putExtra("com.android.deskclock.extra.EVENT_LABEL", eventId);
    }

    /**
     * The same request for an instance of the newer alarm set (AlarmModel): states travel as
     * AlarmState3 ordinals, and the source goes as ClockHelpers' alarm-instance event source
     * instead of an event label, which is how a receiver tells the two encodings apart.
     */
    public static Intent createSetInstanceStateIntent(Context context, AlarmInstance2 instance, AlarmState3 alarmState, NotificationActionType source) {
        return new Intent(context, AlarmReceiver.class).setAction("com.android.deskclock.action.SET_INSTANCE_STATE").setData(instance.getInstanceUri())
                .addCategory("com.android.deskclock.category." + alarmState).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("com.android.deskclock.extra.ALARM_ID", instance.alarmId)
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", instance.instanceId).putExtra("com.android.deskclock.extra.ALARM_INSTANCE_STATE", alarmState.ordinal())
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_OLD_STATE", instance.state.ordinal()).putExtra("com.android.deskclock.extra.ALARM_INSTANCE_EVENT_SOURCE", source.name());
    }

    public static CharSequence formatTime(long time) {
        return timestampFormat.format(new Date(time));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Gather information about the intent.
        final String action = intent.getAction();

        Logger2.info("AlarmReceiver started processing " + action);

        // goAsync keeps the broadcast open after onReceive returns. It stays open until finish()
        // is called on the pending result handed to the task.
        final BroadcastReceiver.PendingResult pendingResult = goAsync();

        // Handle the intent asynchronously.
        new AlarmIntentTask(context, intent, pendingResult, context, action).execute();
    }

}
