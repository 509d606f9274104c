/*
 * Builds the PendingIntents behind the slice actions and handles them when they are broadcast back
 * to this receiver. Every intent targets this class, carries the slice uri as data and an action
 * string, and carries either a uuid or an alarm id. onReceive dispatches on that action. Toggling
 * and creating alarms run in tasks kept alive with goAsync. Setting a pending alarm time or timer
 * length stores the value in AppController and notifies the uri, so the provider binds the slice
 * again with the new state.
 */
package com.android.deskclock.slices;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;
import java.util.UUID;

import unnamed.Alarm2;
import unnamed.AppController;
import unnamed.CreateSliceAlarmTask;
import unnamed.Logger;
import unnamed.PendingIntents;
import unnamed.ToggleAlarmTask;

/**
 * Receives the actions of the clock slices to create, configure and toggle alarms and timers.
 */
public class ClockSliceReceiver extends BroadcastReceiver {

    private static final Logger LOGGER = new Logger(ClockSliceReceiver.class.getSimpleName());

    /**
     * @return {@link PendingIntent} that makes {@link ClockSliceReceiver} create the alarm for the
     * given {@code alarmUri} identified by {@code alarmUuid}
     */
    public static PendingIntent getCreateAlarmIntent(Context context, Uri alarmUri, UUID alarmUuid) {

        // The uuid is passed as a Serializable extra, and getUuid reads it back in onReceive.
        final Intent broadcast = new Intent("com.google.android.deskclock.slices.action.CREATE_NEW_ALARM",
                alarmUri, context, ClockSliceReceiver.class)
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("uuid", alarmUuid);

        // PendingIntents are told apart by action, data, component and request code, not by
        // extras. Hashing the uri, uuid and action gives each alarm form its own PendingIntent.
        final int requestCode = Objects.hash(alarmUri, alarmUuid,
                "com.google.android.deskclock.slices.action.CREATE_NEW_ALARM");

        // Immutable: nothing needs to be filled in, since the uuid alone identifies the pending
        // alarm to create.
        return PendingIntents.getBroadcast(
                context, requestCode, broadcast, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * @return {@link PendingIntent} that makes {@link ClockSliceReceiver} set the time of the
     * unsaved alarm for the given {@code alarmUri} identified by {@code alarmUuid}
     */
    public static PendingIntent getAlarmTimePickerIntent(Context context, Uri alarmUri, UUID alarmUuid) {

        final Intent broadcast = new Intent("com.google.android.deskclock.slices.action.SET_NEW_ALARM_TIME",
                alarmUri, context, ClockSliceReceiver.class)
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("uuid", alarmUuid);

        final int requestCode = Objects.hash(alarmUri, alarmUuid,
                "com.google.android.deskclock.slices.action.SET_NEW_ALARM_TIME");

        // Mutable with FLAG_UPDATE_CURRENT, so the slice host can fill in the picked time as the
        // RANGE_VALUE extra that onReceive reads.
        return PendingIntents.getMutableBroadcast(
                context, requestCode, broadcast, PendingIntent.FLAG_UPDATE_CURRENT,
                1);
    }

    /**
     * @return {@link PendingIntent} that makes {@link ClockSliceReceiver} set the time of the
     * unsaved alarm for the given {@code alarmUri} identified by {@code alarmUuid} to
     * {@code triggerTimeMillis}
     */
    public static PendingIntent getAlarmTimeIntent(Context context, Uri alarmUri, UUID alarmUuid,
            long triggerTimeMillis) {

        final Intent broadcast = new Intent("com.google.android.deskclock.slices.action.SET_NEW_ALARM_TIME",
                alarmUri, context, ClockSliceReceiver.class)
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("uuid", alarmUuid)
                .putExtra("android.app.slice.extra.RANGE_VALUE", triggerTimeMillis);

        // The trigger time is part of the hash. The suggestion buttons share action and data, so
        // with one request code FLAG_UPDATE_CURRENT would make every button carry the last time.
        final int requestCode =
                Objects.hash(alarmUri, alarmUuid, triggerTimeMillis,
                        "com.google.android.deskclock.slices.action.SET_NEW_ALARM_TIME");

        return PendingIntents.getBroadcast(
                context,
                requestCode,
                broadcast,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * @return {@link PendingIntent} that makes {@link ClockSliceReceiver} set the length of the
     * unsaved timer for the given {@code timerUri} identified by {@code timerUuid}
     */
    public static PendingIntent getTimerLengthInputIntent(Context context, Uri timerUri, UUID timerUuid) {

        final Intent broadcast = new Intent("com.google.android.deskclock.slices.action.SET_NEW_TIMER_LENGTH",
                timerUri, context, ClockSliceReceiver.class)
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("uuid", timerUuid);

        final int requestCode =
                Objects.hash(timerUri, timerUuid, "com.google.android.deskclock.slices.action.SET_NEW_TIMER_LENGTH");

        // Mutable so the entered length can be filled in as the RANGE_VALUE extra when the input
        // is sent.
        return PendingIntents.getMutableBroadcast(
                context, requestCode, broadcast, PendingIntent.FLAG_UPDATE_CURRENT,
                1);
    }

    /**
     * @return {@link PendingIntent} that makes {@link ClockSliceReceiver} set the length of the
     * unsaved timer for the given {@code timerUri} identified by {@code timerUuid} to
     * {@code lengthMillis}
     */
    public static PendingIntent getTimerLengthIntent(Context context, Uri timerUri, UUID timerUuid,
            long lengthMillis) {

        final Intent broadcast = new Intent("com.google.android.deskclock.slices.action.SET_NEW_TIMER_LENGTH",
                timerUri, context, ClockSliceReceiver.class)
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("uuid", timerUuid)
                .putExtra("android.app.slice.extra.RANGE_VALUE", lengthMillis);

        // The length is part of the hash, so each suggested-length button stays a separate
        // PendingIntent with its own extra.
        final int requestCode =
                Objects.hash(timerUri, timerUuid, lengthMillis,
                        "com.google.android.deskclock.slices.action.SET_NEW_TIMER_LENGTH");

        return PendingIntents.getMutableBroadcast(
                context, requestCode, broadcast, PendingIntent.FLAG_UPDATE_CURRENT,
                1);
    }

    /**
     * Builds the toggle action for a saved alarm, identified by alarm id rather than uuid.
     * TOGGLE_STATE is not put here, so onReceive relies on the host filling it into this mutable
     * intent.
     */
    public static PendingIntent getToggleAlarmIntent(
            Context context,
            Uri alarmUri,
            Alarm2 alarm) {
        Intent toggleAlarm =
                new Intent("com.google.android.deskclock.slices.action.TOGGLE_ALARM", alarmUri, context,
                        ClockSliceReceiver.class)
                        .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                        .putExtra("alarm_id", alarm.alarmId);

        final int requestCode = Objects.hash(alarmUri, alarm.alarmId,
                "com.google.android.deskclock.slices.action.TOGGLE_ALARM");
        return PendingIntents.getMutableBroadcast(
                context,
                requestCode,
                toggleAlarm,
                PendingIntent.FLAG_UPDATE_CURRENT,
                1);
    }

    /**
     * @return the {@link UUID} stored in the "uuid" extra of {@code intent}, or null if there is
     * none
     */
    private static UUID getUuid(Intent intent) {
        final UUID uuid = (UUID) intent.getSerializableExtra("uuid");
        if (uuid == null) {
            LOGGER.warn("Cannot process slice Intent without a valid uuid");
        }
        return uuid;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final Uri uri = intent.getData();

        if (uri == null) {
            LOGGER.warn("Cannot process slice Intent without a valid slice uri");
            return;
        }

        // Each action needs the uri because the handlers notify it or pass it on. An action
        // matching no case does nothing.
        switch (action) {
            case "com.google.android.deskclock.slices.action.TOGGLE_ALARM":
                long alarmId = intent.getLongExtra("alarm_id", -1);
                if (alarmId == -1) {
                    LOGGER.warn("Cannot process slice Intent without a valid id");
                    return;
                }
                // getBooleanExtra cannot tell a missing extra from false, so the extra's presence
                // is checked first.
                if (!intent.hasExtra("android.app.slice.extra.TOGGLE_STATE")) {
                    LOGGER.warn("Cannot process slice Intent without a valid enabled value");
                    return;
                }
                boolean enabled = intent.getBooleanExtra("android.app.slice.extra.TOGGLE_STATE", false);
                LOGGER.debug("Setting alarm %s to enabled: %s", alarmId, enabled);
                // goAsync keeps the broadcast alive past onReceive. The PendingResult is handed to
                // the task that runs the toggle.
                final PendingResult pendingResult = goAsync();
                new ToggleAlarmTask(context, alarmId, enabled, context, uri, pendingResult).execute();
                break;
            case "com.google.android.deskclock.slices.action.CREATE_NEW_ALARM":
                final UUID newUuid = getUuid(intent);
                if (newUuid == null) {
                    return;
                }
                LOGGER.debug("Creating new alarm with uuid %s", newUuid);

                // The alarm is created from the pending state stored under this uuid, on a task
                // kept alive through goAsync.
                new CreateSliceAlarmTask(context, newUuid, goAsync()).execute();
                break;

            case "com.google.android.deskclock.slices.action.SET_NEW_ALARM_TIME":
                final UUID alarmUuid = getUuid(intent);
                if (alarmUuid == null) {
                    return;
                }

                // The time comes from the suggestion button's extra or from the value filled in by
                // the picker. The default is -1 when neither is present.
                final long triggerMillis =
                        intent.getLongExtra("android.app.slice.extra.RANGE_VALUE", -1L);

                AppController.INSTANCE.setPendingAlarmTime(alarmUuid, triggerMillis);

                // Rebind the slice to reflect the new alarm time.
                context.getContentResolver().notifyChange(uri, null);

                break;

            case "com.google.android.deskclock.slices.action.SET_NEW_TIMER_LENGTH":
                final UUID timerUuid = getUuid(intent);
                if (timerUuid == null) {
                    return;
                }

                // Negative values, including the -1 default for a missing extra, are rejected
                // before anything is stored.
                final long length = intent.getLongExtra("android.app.slice.extra.RANGE_VALUE", -1);

                if (length < 0) {
                    LOGGER.warn("Cannot process slice Intent without a valid timer length: %s",
                            length);
                    return;
                }

                LOGGER.debug("Set new timer length %s", length);

                AppController.INSTANCE.setPendingTimerLength(timerUuid, length);

                // Rebind the slice to reflect the new timer length.
                context.getContentResolver().notifyChange(uri, null);
                break;
        }
    }
}
