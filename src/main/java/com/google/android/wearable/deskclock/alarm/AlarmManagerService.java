/*
 * Handles alarm work delivered as intents. Static factory methods build intents whose action
 * strings select a branch in onHandleIntent, which holds a wake lock for the whole branch. The
 * branches delete or remove alarms, create alarms and schedule their next trigger through
 * AlarmController, change an instance's state, or open ShowAlarmsActivity. One branch forwards an
 * alarm id and state to every node that capabilityClient reports. Results of create and remove go
 * back out as "done" broadcasts through BroadcastSender.
 */
package com.google.android.wearable.deskclock.alarm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;

import com.google.android.wearable.deskclock.common.ClockUtils;

import java.time.ZonedDateTime;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.AlarmController;
import unnamed.AlarmEditor;
import unnamed.AlarmHandler;
import unnamed.AlarmInstance;
import unnamed.AlarmItem;
import unnamed.AlarmTrigger;
import unnamed.AlarmTriggerBuilder;
import unnamed.AlarmUris;
import unnamed.AnalyticsEventType;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.BroadcastSender;
import unnamed.CwLog;
import unnamed.DeskclockUtils;
import unnamed.InjectedIntentService;
import unnamed.MessagePayload;
import unnamed.NodeCapability;
import unnamed.RepeatingDays;
import unnamed.TaskUtils;
import unnamed.WearNode;
import unnamed.WearableMessenger;

/** Handles interactions with alarms. */
public class AlarmManagerService extends InjectedIntentService {
    /**
     * Builds an intent that creates an alarm at the specified hour and minute for the specified
     * repeating days.
     *
     * @param hour    of the alarm.
     * @param minute  of the alarm.
     * @param label   A label for this alarm
     * @param daysBitmask    the days the alarm will be repeating
     * @param vibrate if the alarm can vibrate
     */
    public static Intent createAlarmIntent(Context context,
                                           int hour,
                                           int minute,
                                           String label,
                                           int daysBitmask,
                                           boolean vibrate,
                                           Uri ringtone,
                                           boolean enabled) {
        // Sets every extra that the create_alarm branch reads. alarm_is_duplicate is left unset,
        // so the duplicate check runs when the intent is handled.
        Intent intent = new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.create_alarm")
                .putExtra("alarm_hour", hour)
                .putExtra("alarm_minute", minute)
                .putExtra("alarm_label", label)
                .putExtra("days_of_week", daysBitmask)
                .putExtra("alarm_vibrate", vibrate)
                .putExtra("alarm_ringtone", ringtone);

        intent.putExtra("alarm_enabled", enabled);
        return intent;
    }

    /**
     * Moves an alarm instance to the desired specified state.
     *
     * @param instanceUri uri for the alarm instance
     * @param toState     state to set the instance
     */
    public static Intent changeAlarmStateIntent(Context context, Uri instanceUri,
                                                Integer toState) {

        // changeState reads the target uri from the data field and the state from
        // alarm_instance_state. The category is not read anywhere in this class.
        Intent intent = new Intent(context, AlarmManagerService.class);
        intent.setAction("com.google.android.deskclock.change_alarm_state");
        intent.addCategory("ALARM_MANAGER");
        intent.setData(instanceUri);
        intent.putExtra("alarm_instance_state", toState);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Sets an {@link AlarmInstance} to the desired state.
     *
     * @param intent must have the following information provided in the intent:
     *               <ul>
     *               <li>data(Uri): the uri of the alarm instance
     *               <li>alarm_instance_state(int): the desired state
     *               <ul/>
     */
    private void changeState(Intent intent) {

        // -100 marks a missing extra, because getIntExtra returns the default only when the key is
        // absent. A caller that passes -100 as a real state is treated the same as one that passes
        // none.
        int newState = intent.getIntExtra("alarm_instance_state", -100);
        if (newState == -100) {
            CwLog.warn("CwAlarm", "No state supplied in intent to changeState");
            return;
        }

        Uri alarmInstanceUri = intent.getData();
        if (alarmInstanceUri == null) {
            CwLog.warn("CwAlarm", "No intent uri supplied to changeState");
            return;
        }

        // Resolution runs from the instance uri to the instance item, then to the parent alarm by
        // alarmId. A miss at any step logs a warning and leaves the state unchanged.
        AlarmController controller = this.alarmController;
        AlarmItem instanceItem = controller.instanceStore.findInstance(alarmInstanceUri);
        if (instanceItem == null) {
            CwLog.warnFormat("CwAlarm", "Could not get alarm instance data item %s to setState", alarmInstanceUri);
            return;
        }
        AlarmInstance alarmInstance = AlarmInstance.fromItem(instanceItem);
        AlarmItem alarmItem = controller.alarmStore.findAlarm(alarmInstance.alarmId);
        if (alarmItem == null) {
            CwLog.warnFormat("CwAlarm", "Could not get alarm data item %s to setState", alarmInstance.alarmId);
            return;
        }
        // The alarm item is rebuilt through AlarmEditor before the controller applies the new
        // state to the instance.
        controller.setState(alarmInstance, new AlarmEditor(alarmItem).build(), newState);
    }

    /**
     * Copies every extra from the given intent, so an alarm_is_duplicate flag set by an earlier
     * pass travels with it. With shouldOverwrite false, such a duplicate is skipped and no done
     * broadcast is sent.
     */
    public static Intent createAlarmFromIntent(Context context, Intent intent, boolean shouldOverwrite) {
        Intent createIntent = new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.create_alarm");
        createIntent.putExtras(intent);
        createIntent.putExtra("alarm_overwrite_duplicate", shouldOverwrite);
        return createIntent;
    }

    /**
     * Dismiss and predismiss share sendMessageIntent and differ only in the message path. The
     * state is carried under alarm_state, which handleSendMessage forwards to the nodes.
     */
    public static Intent dismissAlarmIntent(Context context, long id, int newState) {
        return sendMessageIntent(context, id, "/dismiss_alarm")
                .putExtra("alarm_state", newState);
    }

    public static Intent predismissAlarmIntent(Context context, long id, int newState) {
        return sendMessageIntent(context, id, "/predismiss_alarm")
                .putExtra("alarm_state", newState);
    }

    public static Intent sendMessageIntent(Context context, long id, String path) {
        return new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.send_message")
                .putExtra("alarm_message_path", path)
                .putExtra("alarm_instance_id", id);
    }

    public static Intent openCompanionAlarmIntent(Context context, long id) {
        return sendMessageIntent(context, id, "/open_companion_alarm");
    }

    public AlarmHandler alarmHandler;
    public AlarmController alarmController;
    public WearableMessenger messageClient;
    public WearableMessenger capabilityClient;
    public BroadcastSender broadcastSender;
    /**
     * Created in onCreate and held only while a single intent is being handled.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Created in attachBaseContext, which runs before onCreate, so the session exists for every
     * handled intent.
     */
    private AnalyticsSession analyticsSession;

    public AlarmManagerService() {
        super(AlarmManagerService.class.getSimpleName());
    }

    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        analyticsSession = AnalyticsSessionFactory.create(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running while the screen
        // may turn off.
        wakeLock = powerManager.newWakeLock(1, "CwAlarm");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        // Acquired for each intent and released in finally, so an exception in any branch still
        // releases the lock.
        wakeLock.acquire();
        try {
            CwLog.debugFormat("CwAlarm", "Received intent %s", intent);
            String action = intent.getAction();
            switch (action) {
                // This action deletes the alarm named by the intent's data uri.
                case "com.google.android.deskclock.setup_next_alarm":
                    Uri uri = intent.getData();
                    alarmController.deleteAlarm(uri);
                    break;

                case "com.google.android.wearable.deskclock.REMOVE_ALARM":
                    // The remove result is broadcast together with the uri whether or not removal
                    // succeeded. Analytics are logged and flushed only when the referrer is the
                    // assistant.
                    Uri alarmUri = intent.getParcelableExtra("alarm_uri");
                    int result = alarmController.removeAlarm(alarmUri);
                    Uri swipeRefUri = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
                    if (DeskclockUtils.isAssistantReferrer(swipeRefUri)) {
                        analyticsSession.logEvent(AnalyticsEventType.ALARM_REMOVE_FROM_ASSISTANT);
                        analyticsSession.flush();
                    }
                    Intent removeAlarmIntent =
                            new Intent("com.google.android.deskclock.ACTION_REMOVE_ALARM_DONE")
                                    .putExtra("alarm_remove_result", result)
                                    .putExtra("alarm_uri", alarmUri);
                    broadcastSender.send(removeAlarmIntent);
                    break;

                case "com.google.android.deskclock.create_alarm":
                    Bundle extras = intent.getExtras();
                    int hour = extras.getInt("alarm_hour");
                    int minutes = extras.getInt("alarm_minute");
                    String label = extras.getString("alarm_label");
                    int daysBitmask = extras.getInt("days_of_week");
                    RepeatingDays repeatingDays = new RepeatingDays(daysBitmask);
                    boolean shouldVibrate = extras.getBoolean("alarm_vibrate");
                    Uri ringtone = extras.getParcelable("alarm_ringtone");
                    boolean enabled = extras.getBoolean("alarm_enabled");
                    CwLog.verboseFormat("CwAlarm", "Creating alarm for repeating days = %s",
                            repeatingDays);

                    // Stays 1 unless a trigger is created, so a failed addAlarm reports 1 in the
                    // done broadcast.
                    int createResult = 1;
                    // The duplicate check is done once and its result is stored on the intent
                    boolean duplicate;
                    // On the first pass the check runs and a duplicate is marked on the intent
                    // with overwrite set to true, yet that pass still goes on to addAlarm. A later
                    // pass that carries the flag, for example from createAlarmFromIntent(...,
                    // false) with alarm_is_duplicate true, breaks out here and sends no done
                    // broadcast. With overwrite true, it continues.
                    if (!extras.containsKey("alarm_is_duplicate")) {
                        duplicate = alarmController.isDuplicate(hour, minutes, repeatingDays);
                        intent.putExtra("alarm_is_duplicate", duplicate);
                        if (duplicate) {
                            intent.putExtra("alarm_overwrite_duplicate", true);
                        }
                    } else {
                        duplicate = extras.getBoolean("alarm_is_duplicate");
                        boolean shouldOverwrite = extras.getBoolean("alarm_overwrite_duplicate");
                        if (duplicate && !shouldOverwrite) {
                            break;
                        }
                    }

                    int addResult = alarmController.addAlarm(hour, minutes, label, repeatingDays, shouldVibrate, ringtone, enabled);
                    // Only results 0 and 2 lead to scheduling. The item uri is keyed by hour,
                    // minute and the day bitmask, and the trigger time is the next occurrence
                    // returned by computeNextAlarmTime.
                    if (addResult == 0 || addResult == 2) {
                        Uri alarmItemUri = AlarmUris.buildAlarmItemUri(hour, minutes, repeatingDays.bitmask);
                        ZonedDateTime ztd = ClockUtils.toZonedDateTime(AlarmUris.computeNextAlarmTime(hour, minutes, repeatingDays));
                        AlarmTriggerBuilder builder = AlarmTrigger.newBuilder();
                        builder.reset();
                        builder.label = label;
                        builder.setUri(alarmItemUri);
                        builder.setVibrate(shouldVibrate);
                        builder.ringtone = ringtone;
                        AlarmTrigger alarmTrigger = builder.build();
                        // The done broadcast reports the result of createAlarm, not that of
                        // addAlarm.
                        createResult = alarmController.createAlarm(ztd, alarmTrigger, true);
                    } else {
                        CwLog.warnFormat("CwAlarm", "Could not create alarm=%d,%d", hour, minutes);
                    }

                    // The broadcast carries the extras read at the start of this branch, together
                    // with the result.
                    Intent createAlarmIntent =
                            new Intent("com.google.android.deskclock.ACTION_CREATE_ALARM_DONE")
                                    .putExtras(extras)
                                    .putExtra("alarm_create_result", createResult);
                    broadcastSender.send(createAlarmIntent);
                    break;

                case "com.google.android.deskclock.send_message":
                    handleSendMessage(intent);
                    break;

                case "com.google.android.deskclock.indicate_alarm":
                    CwLog.info("CwAlarm", "No-op indicator action");
                    break;

                case "com.google.android.deskclock.change_alarm_state":
                    changeState(intent);
                    break;

                case "com.google.android.deskclock.show_alarm":
                    showAlarm(intent);
                    break;

                case "com.google.android.deskclock.show_and_dismiss_alarm":
                    // Dismissal goes through changeState with a fresh intent whose data is the
                    // converted alarm uri and whose state is 7. The activity is then opened with
                    // the intent's original data uri.
                    Intent dismiss = new Intent();
                    dismiss.setData(DeskclockUtils.toAlarmUri(intent.getData(), true))
                            .putExtra("alarm_instance_state", 7);
                    changeState(dismiss);
                    showAlarm(intent);
                    break;

                default:
                    CwLog.warn("CwAlarm", "Unrecognized intent action " + intent.getAction());
            }
        } finally {
            wakeLock.release();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
     * rather than from an activity.
     */
    private void showAlarm(Intent intent) {
        Intent ampIntent = new Intent(this, ShowAlarmsActivity.class);
        ampIntent.setData(intent.getData());
        ampIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(ampIntent);
    }

    private void handleSendMessage(Intent messageIntent) {
        Bundle messageData = messageIntent.getExtras();
        // Declared outside the try so that finally can read it. It becomes true only when
        // signal_ui is set, and then alarmHandler.finish runs whatever the outcome of sending.
        boolean signalUserInteraction = false;
        try {
            String alarmMessagePath = messageData.getString("alarm_message_path");
            signalUserInteraction = messageData.getBoolean("signal_ui", false);

            // -1 marks a missing id. In that case nothing is sent, though finally still runs.
            long alarmInstanceId = messageData.getLong("alarm_instance_id", -1L);

            if (alarmInstanceId == -1L) {
                CwLog.warnFormat("CwAlarm",
                        "Invalid alarmId, could not send message to %s",
                        alarmMessagePath);
            } else {
                int alarmState = messageData.getInt("alarm_state");

                // Blocks for up to 30 seconds on the capability lookup. A failure or timeout here
                // jumps to the outer catch, so no node receives a message.
                NodeCapability capabilityInfo =
                        (NodeCapability) TaskUtils.await(
                                capabilityClient.getCapabilityInfo(),
                                30L,
                                TimeUnit.SECONDS
                        );

                // Messages go out only when at least one node reports the capability. The log
                // names phone_connected as that capability.
                if (capabilityInfo == null || capabilityInfo.getNodes().isEmpty()) {
                    CwLog.warnFormat(
                            "CwAlarm",
                            "No connected nodes with capability %s",
                            "phone_connected");
                } else {
                    // One payload holding the instance id and state is serialized once and reused
                    // for every node.
                    MessagePayload msgPayload = new MessagePayload();
                    msgPayload.putLong("alarm_instance_id", alarmInstanceId);
                    msgPayload.putInt("alarm_state", alarmState);
                    byte[] payload = msgPayload.toBytes();

                    // Each send waits up to its own 30 seconds, so with three nodes the loop can
                    // block for about 90 seconds on top of the lookup. A failure on one node is
                    // logged and the loop moves on to the next.
                    for (WearNode node : capabilityInfo.getNodes()) {
                        try {
                            TaskUtils.await(
                                    messageClient.sendMessage(
                                            node.id,
                                            alarmMessagePath,
                                            payload
                                    ),
                                    30L,
                                    TimeUnit.SECONDS
                            );
                            CwLog.debugFormat("CwAlarm",
                                    "Sent message %s to node %s for alarm %d",
                                    alarmMessagePath,
                                    node.displayName,
                                    alarmInstanceId);
                        } catch (InterruptedException | ExecutionException ex) {
                            CwLog.errorFormat(
                                    ex,
                                    "Failed to send message %s to node %s for alarm %d",
                                    alarmMessagePath,
                                    node.displayName,
                                    alarmInstanceId);
                        } catch (TimeoutException ex) {
                            CwLog.errorFormat(
                                    ex,
                                    "Failed to send message %s to node %s for alarm %d",
                                    alarmMessagePath,
                                    node.displayName,
                                    alarmInstanceId);
                        }
                    }
                }
            }
        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            CwLog.error("CwAlarm", ex, "sendMessage failed.");
        } finally {
            // Runs the same way on success, on failure and on the invalid-id path.
            if (signalUserInteraction) {
                alarmHandler.finish();
            }
        }
    }
}
