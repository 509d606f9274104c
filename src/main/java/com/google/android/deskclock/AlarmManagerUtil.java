package com.google.android.deskclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.deskclock.utils.LogUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Helper class to manage alarm instances.
 */
public final class AlarmManagerUtil {
    /**
     * Reconciles a stored instance with the current time, moves it into the matching state and
     * reschedules its next transition. It blocks on Wearable data calls, so it must run off the
     * main thread. States 7, 6 and 8, and state 5 before its timeout, return early, so
     * updateNextAlarm is honoured only by the time-based branches further down.
     */
    public static void registerAlarmInstance(Context context, GoogleApiClient googleClient,
            AlarmInstance alarmInstance, boolean updateNextAlarm) {
        if (alarmInstance == null) {
            LogUtil.e("CwAlarm", "register failed: Unable to retrieve alarm instance from DataItem.");
            return;
        }

        LogUtil.i("CwAlarm", "registerAlarmInstance " + alarmInstance);

        // Make sure the parent alarm still exists. If not abort alarm registration.
        DataApi.DataItemResult result = AlarmUtil.getAlarmDataItem(googleClient, alarmInstance.getAlarmUri());
        // An instance whose parent alarm cannot be read is left untouched: no state is written and
        // nothing is scheduled.
        if (!result.getStatus().isSuccess() || result.getDataItem() == null) {
            LogUtil.e("CwAlarm", "Could not find corresponding alarm for instance %s;" +
                    "not registering", alarmInstance);
            return;
        }

        // Get alarm instance's current state and times for comparison.
        int state = alarmInstance.getState();
        // One timestamp is taken and reused so that every comparison below sees the same instant.
        Calendar currentTime = Calendar.getInstance();
        Calendar fireTime = alarmInstance.getTime();
        Calendar timeoutTime = alarmInstance.getTimeout();
        Calendar lowNotificationTime = alarmInstance.getLowNotificationTime();
        Calendar highNotificationTime = alarmInstance.getHighNotificationTime();
        Calendar missedTimeToLive = alarmInstance.getMissedTimeToLive();

        if (state == 7) {
            // Dismissed alarm instances should never be around on a device
            // as they are removed immediately after being dismissed/missed.
            LogUtil.e("CwAlarm", "Alarm Instance is dismissed, but never deleted");
            setDismissedState(context, googleClient, alarmInstance);
            return;
        } else if (state == 5) {
            // A fired instance past its timeout falls through to the time checks below. Since its
            // fire time has passed, it ends up dismissed, fired or missed, depending on the missed
            // time to live and the 15-second grace period.
            if (!currentTime.after(timeoutTime)) {
                // Not past timeout time, so still fired.
                setFiredState(context, googleClient, alarmInstance);
                return;
            }
        } else if (state == 6) {
            // Missed instances are dismissed.
            setDismissedState(context, googleClient, alarmInstance);
            return;
        } else if (state == 8) {
            if (currentTime.before(fireTime)) {
                // Still predismissed so reregister dismiss.
                setPredismissedState(context, googleClient, alarmInstance);
            } else {
                // Already passed dismiss time, so dismiss it.
                setDismissedState(context, googleClient, alarmInstance);
            }
            return;
        }

        // Othewise the alarm instance is in an unknown or uninitialized state, or
        // a state that hasn't been scheduled with AlarmManager. Depending on when
        // the most recent device boot or alarm instance update was, we may have entries
        // that are expired. Only register those that are still relevant.
        if (currentTime.after(missedTimeToLive)) {
            // Missed time to live has passed, so dismiss it as an unhandled missed alarm.
            setDismissedState(context, googleClient, alarmInstance);
        } else if (currentTime.after(fireTime)) {
            // Alarm has fired within 15 seconds after the fire time, so re-register with
            // onFired flow; otherwise it was missed.
            Calendar gracePeriod = Calendar.getInstance();
            // Copies the fire time into a separate Calendar so adding the grace period leaves
            // fireTime untouched. For a 07:00:00 fire time the window ends at 07:00:15: a check at
            // 07:00:10 re-fires the alarm, and one at 07:00:20 marks it missed.
            gracePeriod.setTime(fireTime.getTime());
            gracePeriod.add(Calendar.SECOND, 15);
            if (currentTime.before(gracePeriod)) {
                setFiredState(context, googleClient, alarmInstance);
            } else {
                setMissedState(context, googleClient, alarmInstance);
            }
        } else if (state == 4) {
            // Alarm has not yet fired, but is in snooze state, so re-register with
            // onSnoozed flow.
            scheduleInstanceStateChange(context, alarmInstance, alarmInstance.getTime(), 5);
        } else if (currentTime.after(highNotificationTime)) {
            // Alarm has not yet fired and is past the high notification time. Keep the
            // notification hidden if it was hidden, otherwise show "high priority".
            if (alarmInstance.getState() == 9) {
                // State 9 is the hidden high notification, so an instance that was already hidden
                // stays hidden instead of showing the notification again.
                setHighHideNotificationState(context, googleClient, alarmInstance);
            } else {
                setHighNotificationState(context, googleClient, alarmInstance);
            }
        } else if (currentTime.after(lowNotificationTime)) {
            // Alarm has not yet fired and is past the low notification time. Keep the
            // notification hidden if it was hidden, otherwise show "low priority".
            if (alarmInstance.getState() == 2) {
                // State 2 is the hidden low notification, so an instance that was already hidden
                // stays hidden.
                setLowHideNotificationState(context, googleClient, alarmInstance);
            } else {
                setLowNotificationState(context, googleClient, alarmInstance);
            }
        } else {
            // Alarm has not yet fired, and we are not yet at the low notification time:
            // set instance to "silent" state.
            setSilentState(context, googleClient, alarmInstance);
        }

        // Reached only through the time-based branches. On the early paths, setFiredState and
        // setPredismissedState refresh the indicator themselves.
        if (updateNextAlarm) {
            updateNextAlarmInstance(context, googleClient);
        }
    }

    /**
     * Cancels the pending state change for the given instance without scheduling a new one.
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, and in that case nothing
     * is cancelled.
     */
    public static void cancelScheduledInstanceStateChange(Context context,
            GoogleApiClient googleClient, Uri alarmInstancehUri) {
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, AlarmManagerService
                .createStateChangeIntent(context, alarmInstancehUri, null),
                PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent itself, not only the alarm, makes later FLAG_NO_CREATE
            // lookups return null.
            pendingIntent.cancel();
            LogUtil.i("CwAlarm", "Cancelled instance change for uri %s", alarmInstancehUri);
        }
        // Runs whether or not anything was cancelled, so the next-alarm indicator is always
        // recomputed.
        updateNextAlarmInstance(context, googleClient);
    }

    /**
     * Registers the existing instance of the given alarm.
     * alarmUri: uri of the parent alarm
     */
    public static void registerExistingAlarmInstance(Context context, GoogleApiClient googleClient,
            Uri alarmUri) {
        // false selects the regular instance uri, while setDismissedState passes true for the
        // missed one.
        Uri instanceUri = AlarmInstanceUtil.getAlarmInstanceUri(alarmUri, false);

        DataApi.DataItemResult result = AlarmInstanceUtil.getAlarmInstanceDataItem(context, googleClient,
                instanceUri);
        if (!result.getStatus().isSuccess() || result.getDataItem() == null) {
            LogUtil.e("CwAlarm", "Could not get alarm instance %s for alarm uri %s", instanceUri,
                    alarmUri);
            return;
        }

        AlarmInstance instance = AlarmInstance.fromDataItem(result.getDataItem());
        registerAlarmInstance(context, googleClient, instance, true);
    }

    /**
     * Sets alarm to silent state and schedules "show high notification" state at the high
     * notification time.
     */
    public static void setSilentState(Context context, GoogleApiClient googleClient,
            AlarmInstance alarmInstance) {
        // Silent goes straight to the high notification state (3) at the high notification time.
        // registerAlarmInstance enters the low notification state when it finds the low time
        // already passed.
        setState(googleClient, alarmInstance, 0);
        scheduleInstanceStateChange(context, alarmInstance, alarmInstance.getHighNotificationTime(),
                3);
    }

    /**
     * Sets alarm to fired state and sends an intent to {@link AlarmsAndTimersUI}
     * to display any alarm relevant UI.
     */
    public static void setFiredState(Context context, GoogleApiClient googleClient,
                AlarmInstance alarmInstance) {
        LogUtil.i("CwAlarm", "Setting fired state to instance %s", alarmInstance);

        // The parent alarm supplies the vibrate and ringtone settings for the UI. If it cannot be
        // read, nothing is stored or shown.
        DataApi.DataItemResult result = AlarmUtil.getAlarmDataItem(googleClient, alarmInstance.getAlarmUri());
        if (!result.getStatus().isSuccess() || result.getDataItem() == null) {
            LogUtil.e("CwAlarm", "Could not get alarm data item %s to setState", alarmInstance.getAlarmUri());
            return;
        }

        Alarm alarm = Alarm.fromDataItem(result.getDataItem());
        setState(googleClient, alarmInstance, 5);

        // Close alarm notification, if any.
        AlarmNotifications.clearNotification(context, alarmInstance.getUri());

        // timeout holds the current wall-clock time, and that is what the UI receives, formatted,
        // as alarm_fire_time.
        long timeout = System.currentTimeMillis();

        Intent snoozeIntent = AlarmManagerService.createStateChangeIntent(context,
                alarmInstance.getUri(), 4);
        // FLAG_UPDATE_CURRENT with request code 0 keeps one snooze PendingIntent per matching
        // intent and refreshes its extras on each fire.
        PendingIntent snoozePendingIntent = PendingIntent.getService(context, 0 /* requestCode */,
                snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        CharSequence formattedAlarmTime = AlarmUtil.formatAlarm(context, timeout);
        Intent alarmActivityIntent = new Intent("com.google.android.deskclock.ACTION_FIRE_ALARM")
                .setData(alarmInstance.getUri())
                .putExtra("alarm_label", alarmInstance.getLabel())
                .putExtra("alarm_fire_time", formattedAlarmTime)
                .putExtra("alarm_uri", alarm.dataItemUri)
                .putExtra("alarm_vibrate", alarm.vibrate)
                .putExtra("alarm_ringtone", alarm.ringtoneUri)
                .putExtra("com.google.android.deskclock.SNOOZE_OP", snoozePendingIntent);

        AlarmsAndTimersUI.getInstance().updateUI(alarmActivityIntent);
        // Update next alarm instance for swiping screen
        updateNextAlarmInstance(context, googleClient);
    }

    /**
     * Sets alarm to snooze state and schedules it to fire again.
     */
    public static void setSnoozeState(Context context, GoogleApiClient googleClient,
            AlarmInstance alarmInstance) {
        LogUtil.i("CwAlarm", "Setting snooze state to instance %s", alarmInstance);

        // Moves the instance time 10 minutes later
        setState(googleClient, alarmInstance, 4);
        // setState has already moved the instance time 10 minutes on, so the fire scheduled below
        // has to come after it. A 07:00 instance fires again at 07:10.
        AlarmsAndTimersUI.getInstance().snoozeCompleted();

        // Schedule alarm to fire instance again.
        scheduleInstanceStateChange(context, alarmInstance, alarmInstance.getTime(), 5);

        // Show "alarm is snoozing" notification.
        AlarmNotifications.showSnoozedNotification(context, alarmInstance);

        // Update next alarm instance for swiping screen
        updateNextAlarmInstance(context, googleClient);
    }

    /**
     * Sets alarm from show low priority state to hide low priority state.
     */
    public static void setLowHideNotificationState(
            Context context, GoogleApiClient googleClient, AlarmInstance alarmInstance) {
        LogUtil.i("CwAlarm", "Setting low hide notification state to instance %s", alarmInstance);

        // Update alarm state.
        setState(googleClient, alarmInstance, 2);

        // Schedule alarm state to transition to "high priority" state.
        scheduleInstanceStateChange(context, alarmInstance, alarmInstance.getHighNotificationTime(),
                3);

        // Remove "low priority" notification.
        AlarmNotifications.clearNotification(context, alarmInstance.getUri());
    }

    /**
     * Sets alarm from show high priority state to hide high priority state.
     */
    public static void setHighHideNotificationState(
            Context context, GoogleApiClient googleClient, AlarmInstance alarmInstance) {
        LogUtil.i("CwAlarm", "Setting high hide notification state to instance %s", alarmInstance);

        setState(googleClient, alarmInstance, 9);

        // Schedule alarm state to transition to "fired" state.
        scheduleInstanceStateChange(context, alarmInstance, alarmInstance.getTime(), 5);

        // Remove "high priority" notification.
        AlarmNotifications.clearNotification(context, alarmInstance.getUri());
    }

    /**
     * Sets alarm to high-priority upcoming instance state. A high priority notification will appear
     * in this state.
     */
    public static void setHighNotificationState(Context context, GoogleApiClient googleClient,
            AlarmInstance alarmInstance) {
        LogUtil.i("CwAlarm", "Setting high notification state to instance %s", alarmInstance);

        // Update alarm state.
        setState(googleClient, alarmInstance, 3);

        // Schedule alarm state to transition to "fired" state.
        scheduleInstanceStateChange(context, alarmInstance, alarmInstance.getTime(), 5);

        // Show "high priority" notification.
        AlarmNotifications.showHighPriorityAlarmNotification(context, alarmInstance);
    }

    /**
     * Sets alarm to low-priority upcoming instance state. A low priority notification will appear in
     * this state.
     */
    public static void setLowNotificationState(Context context, GoogleApiClient googleClient,
        AlarmInstance alarmInstance) {
        LogUtil.i("CwAlarm", "Setting low notification state to instance %s", alarmInstance);

        // Update alarm state.
        setState(googleClient, alarmInstance, 1);

        // Schedule alarm state to transition to "high priority" state.
        scheduleInstanceStateChange(context, alarmInstance, alarmInstance.getHighNotificationTime(),
                3);

        // Show "low priority" notification.
        AlarmNotifications.showLowPriorityAlarmNotification(context, alarmInstance);
    }

    /**
     * Sets alarm to pre-dismissed state. This is the state when an alarm that is before its
     * designated dismiss time is dismissed. It reregisters the instance as dismissed at the
     * future dismiss time.
     */
    public static void setPredismissedState(Context context, GoogleApiClient googleClient,
            AlarmInstance alarmInstance) {
        LogUtil.i("CwAlarm", "Setting predismissed state to instance %s", alarmInstance);

        // Update alarm state.
        setState(googleClient, alarmInstance, 8);

        // Remove the alarm notification
        AlarmNotifications.clearNotification(context, alarmInstance.getUri());

        // Schedule alarm state to transition to "dismissed" state.
        scheduleInstanceStateChange(context, alarmInstance, alarmInstance.getTime(), 7);

        updateNextAlarmInstance(context, googleClient);
    }

    /**
     * Sets alarm to missed state, schedules its dismissal at the missed time to live and shows
     * a "Missed" notification.
     */
    public static void setMissedState(Context context, GoogleApiClient googleClient,
                AlarmInstance alarmInstance) {
        LogUtil.i("CwAlarm", "Setting missed state to instance %s", alarmInstance);

        // Update alarm state.
        setState(googleClient, alarmInstance, 6);

        // Schedule the missed instance to be dismissed once its time to live has passed.
        scheduleInstanceStateChange(context,
                alarmInstance, alarmInstance.getMissedTimeToLive(), 7);

        // Create the next instance for a repeating alarm, or remove a one time alarm.
        updateParentAlarm(context, googleClient, alarmInstance);

        // Show "Missed" notification.
        AlarmNotifications.showMissedNotification(context, alarmInstance);
    }

    /**
     * Removes the alarm and its alarm instances.
     * @return 0 on success, otherwise the failing removal's result
     */
    public static int removeAlarmHelper(Context context, GoogleApiClient googleClient, Uri alarmUri,
            boolean onlyPast) {
        // Instances are removed first, and the alarm itself is removed only when that step returns
        // 0. A nonzero result from either step is what gets returned.
        int deleted = AlarmInstanceUtil.removeAlarmInstancesByAlarmUri(context, googleClient,
                alarmUri, onlyPast);

        if (deleted == 0) {
            deleted = AlarmUtil.removeAlarm(googleClient, alarmUri);

            if (deleted != 0) {
                LogUtil.e("CwAlarm", "Could not remove alarm %s", alarmUri);
            }
        } else {
            LogUtil.e("CwAlarm", "Could not remove alarminstance for alarm %s", alarmUri);
        }

        LogUtil.i("CwAlarm", "Removed alarm and instances for alarm %s", alarmUri);
        AlarmNotifications.clearNotificationFromAlarmUri(context, alarmUri);
        return deleted;
    }

    /**
     * Utility method to create an initial alarm instance and optionally register it.
     * @return result of creating the alarm instance data item
     */
    public static int createAlarmInstance(Context context, GoogleApiClient googleClient,
            Calendar fireTime, String label, Uri alarmUri, boolean register) {
        // New instances start in state 0. Result 0 means created and 2 means already existing; any
        // other value skips registration and is returned as is.
        int result = AlarmInstanceUtil.createAlarmInstanceDataItem(googleClient,
            fireTime, label, 0, alarmUri);

        // Register the instance if it was created or already exists
        if (register && (result == 0 || result == 2)) {
            // Reloads the instance from the data store and registers it with updateNextAlarm set
            // to true.
            registerExistingAlarmInstance(context, googleClient, alarmUri);
        }
        return result;
    }

    /**
     * Schedules an instance state change using {@link AlarmManager}. The intent for the state
     * change is delivered to {@link AlarmManagerService}, waking the device if needed.
     *
     * @param time to transition to new state for intent to fire
     * @param state to transition to
     */
    private static void scheduleInstanceStateChange(Context context, AlarmInstance alarmInstance,
            Calendar time, int state) {
        LogUtil.d("CwAlarm", "Scheduling state change %d to instance %s at %s", state, alarmInstance,
                time.toString());

        // Fire slightly after the scheduled time.
        long timeInMillis = time.getTimeInMillis();
        // Only the fire transition gets the 200 ms offset, so a fire time of 07:00:00.000 is
        // scheduled at 07:00:00.200. Other states are scheduled exactly at the given time.
        if (state == 5) {
            timeInMillis += 200L;
        }

        // Schedule intent with AlarmManager
        Intent stateChangeIntent = AlarmManagerService.createStateChangeIntent(context,
                alarmInstance.getUri(), state);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any PendingIntent whose intent matches
        // and replaces its extras. AlarmManager then replaces the alarm already set for that
        // PendingIntent instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                stateChangeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device, and the exact,
        // allow-while-idle variant also delivers during Doze.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
    }

    /** Sets state on the instance and puts the updated instance data item. */
    private static void setState(GoogleApiClient googleClient,
            AlarmInstance alarmInstance, int state) {
        PutDataMapRequest dataMapRequest = null;

        switch (state) {
            case 0: // silent
                alarmInstance.setState(0);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            case 1: // low notification
                alarmInstance.setState(1);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            case 2: // hidden low notification
                alarmInstance.setState(2);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            case 3: // high notification
                alarmInstance.setState(3);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            case 4: // snooze
                alarmInstance.setState(4);

                // Snooze by default is 10 min
                Calendar snoozeTime = alarmInstance.getTime();
                // Calendar.add carries over into the date, so 23:55 snoozes to 00:05 on the next
                // day.
                snoozeTime.add(Calendar.MINUTE, 10);
                alarmInstance.setTime(snoozeTime);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            case 5: // fired
                alarmInstance.setState(5);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            case 6: // missed
                alarmInstance.setState(6);
                alarmInstance.setId(1);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            case 7: // dismissed
                alarmInstance.setState(7);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            case 8: // predismissed
                alarmInstance.setState(8);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            case 9: // hidden high notification
                alarmInstance.setState(9);
                dataMapRequest = AlarmInstanceUtil.newDataItemFromInstance(alarmInstance);
                break;

            default:
                LogUtil.e("CwAlarm", "No action for state %d",state);
        }

        // Any state outside 0 to 9 leaves the request null, so nothing is written.
        if (dataMapRequest == null) {
            LogUtil.e("CwAlarm", "No state set available for state %d", state);
            return;
        }

        // setUrgent asks the Wearable layer to sync the item right away instead of batching it.
        PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest().setUrgent();
        PendingResult<DataApi.DataItemResult> pendingResult =
                Wearable.DataApi.putDataItem(googleClient, putDataRequest);
        // Blocks for up to 30 seconds, and PendingResult.await must not be called on the main
        // thread. On timeout it returns a result whose status is not successful, so the check
        // below covers that case too.
        DataApi.DataItemResult result = pendingResult.await(30, TimeUnit.SECONDS);

        // A failed or timed-out put is only logged, and callers go on scheduling and notifying as
        // if the state had been stored.
        if (!result.getStatus().isSuccess()) {
            LogUtil.e("CwAlarm", "Fail to set state %d for alarm instance: %s",
                state, alarmInstance);
        } else {
            LogUtil.d("CwAlarm", "Set state %d for instance %s", state, alarmInstance);
        }
    }

    /** Helper method to get alarm and update associated instance. */
    private static void updateParentAlarm(Context context, GoogleApiClient googleClient,
            AlarmInstance instance) {
        LogUtil.i("CwAlarm", "Updating parent alarm for instance %s", instance);
        updateParentAlarmHelper(context, googleClient, instance.getAlarmUri());
    }

    /**
     * Gets the parent alarm; creates a new instance for repeating alarms and removes
     * one-shot alarms.
     */
    public static void updateParentAlarmHelper(Context context, GoogleApiClient googleClient,
            Uri alarmUri) {
        DataApi.DataItemResult result = AlarmUtil.getAlarmDataItem(googleClient, alarmUri);

        if (!result.getStatus().isSuccess() || result.getDataItem() == null) {
            LogUtil.e("CwAlarm", "Failed to get alarm data item:" + alarmUri);
            return;
        }

        Alarm alarm = Alarm.fromDataItem(result.getDataItem());

        // A repeating alarm gets a fresh instance at its next firing time, which
        // createAlarmInstance registers. A one-time alarm is removed with all its instances, and
        // the indicator is recomputed.
        if (alarm.repeatingDays.isRepeating()) {
            // Reset alarm instance for new repeating instance
            Calendar newInstanceTime = AlarmUtil.getFiringTime(alarm.hour, alarm.minute,
                    alarm.repeatingDays);
            createAlarmInstance(context, googleClient, newInstanceTime, alarm.label, alarmUri, true);
        } else {
            // Non-repeating alarms are removed once their instance is done.
            removeAlarmHelper(context, googleClient, alarmUri, false);
            updateNextAlarmInstance(context, googleClient);
        }
    }

    /** Sets alarm instance to dismissed state. */
    public static void setDismissedState(Context context, GoogleApiClient googleClient,
            AlarmInstance instance) {
        LogUtil.i("CwAlarm", "Setting dismissed state to instance %s", instance);

        setState(googleClient, instance, 7);

        // Clear the notification
        AlarmNotifications.clearNotification(context, instance.getUri());

        // Remove dismissed instance and possibly update parent alarm
        Uri dismissedUri = AlarmInstanceUtil.getAlarmInstanceUri(
                instance.getAlarmUri(), instance.isMissedInstance());

        AlarmInstanceUtil.removeAlarmInstance(context, googleClient, dismissedUri);

        // Update parent alarm to next relevant scheduled time
        if (!instance.isMissedInstance()) {
            // Only instances for which isMissedInstance is false update the parent here, because
            // setMissedState makes that update itself.
            updateParentAlarm(context, googleClient, instance);
        }
    }

    /**
     * Finds the earliest alarm instance and sets it as the next alarm clock in AlarmManager,
     * or cancels the indicator if there is none.
     */
    public static void updateNextAlarmInstance(Context context, GoogleApiClient googleClient) {
        LogUtil.i("CwAlarm", "Updating next alarm instance");

        DataItemBuffer buffer = null;
        try {
            String nodeId = AlarmUtil.getNodeId(context, googleClient);
            if (nodeId == null) {
                LogUtil.e("CwAlarm","Could not get local node id");
                return;
            }
            Uri instancesUri = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME)
                    .authority(nodeId).path("cw_instance").build();
            // Filter type 1 is DataApi.FILTER_PREFIX, so every item on the local node whose path
            // begins with this prefix is returned.
            PendingResult<DataItemBuffer> pendingResult =
                    Wearable.DataApi.getDataItems(googleClient,instancesUri, 1);
            buffer = pendingResult.await(30, TimeUnit.SECONDS);

            AlarmInstance nextInstance = null;
            AlarmInstance instance = null;
            // Starting at Long.MAX_VALUE lets any instance win the first comparison, and the
            // strict less-than keeps the first one seen when times are equal. An empty buffer
            // leaves nextInstance null.
            long nextAlarmInstanceTime = Long.MAX_VALUE;
            for (DataItem item : buffer) {
                instance = AlarmInstance.fromDataItem(item);
                long instanceTime = instance.getTime().getTimeInMillis();
                if (instanceTime < nextAlarmInstanceTime) {
                    nextAlarmInstanceTime = instanceTime;
                    nextInstance = instance;
                }
            }

            // Update the next alarm instance in AlarmManager. If null, then cancel pending intent
            int flag = 0;
            // With no next instance, FLAG_NO_CREATE only looks up an existing broadcast so it can
            // be cancelled, returning null if there is none. That null case is handled below.
            if (nextInstance == null) {
                flag = PendingIntent.FLAG_NO_CREATE;
            }
            PendingIntent showIntent = PendingIntent.getBroadcast(context, 0,
                    AlarmManagerService.createIndicatorIntent(context), flag);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            if (nextInstance != null) {
                // The same broadcast serves as the alarm clock's show intent and as the operation
                // delivered at that time.
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(nextAlarmInstanceTime, showIntent), showIntent);
                LogUtil.d("CwAlarm", "Updated next alarm to "+nextInstance.toString());
            } else if (showIntent != null) {
                alarmManager.cancel(showIntent);
                LogUtil.d("CwAlarm", "No next alarm");
            }
        } finally {
            // The buffer must be released. The finally block also runs on the early return, where
            // buffer is still null.
            if (buffer!=null) {
                buffer.release();
            }
        }
    }

}
