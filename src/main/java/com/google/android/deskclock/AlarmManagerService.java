/*
 * An IntentService that turns intents built by its static factory methods into alarm work. That
 * work covers creating alarms, re-arming or removing them, moving an alarm instance to a new
 * state, opening the alarm list, and sending messages to connected Wear nodes. Each factory sets
 * an action string plus extras or data, and onHandleIntent matches the action and dispatches to
 * one private handler while holding a partial wake lock. Handlers that use the Wearable data, node
 * or message APIs connect the shared GoogleApiClient with a blocking call and disconnect it in a
 * finally block. Alarm creation and removal report their result codes to local listeners by
 * LocalBroadcastManager.
 */
package com.google.android.deskclock;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.deskclock.utils.GoogleApiUtil;
import com.google.android.deskclock.utils.LogUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Service that handles intents related to alarms.
 */
public class AlarmManagerService extends IntentService {

    /**
     * Used both as the log tag and as the wake lock tag.
     */
    private static final String TAG = "CwAlarm";

    /**
     * Built once in onCreate and reused by every handler; IntentService runs onHandleIntent on a
     * single worker thread, one intent at a time, so connect and disconnect calls never overlap.
     */
    private GoogleApiClient mApiClient;

    /**
     * Acquired at the start and released at the end of each onHandleIntent call, so the CPU stays
     * awake through the blocking connects and 30-second awaits.
     */
    private PowerManager.WakeLock mCpuWakeLock;

    /**
     * The name passed to IntentService names its worker thread.
     */
    public AlarmManagerService() {
        super(AlarmManagerService.class.getSimpleName());
    }

    /**
     * Common base for every message intent: sendMessage reads the path and id back, and treats a
     * missing id (read with a -1 default) as invalid.
     */
    private static Intent createSendMessageIntentHelper(Context context, long alarmId,
            String messagePath) {
        return new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.send_message")
                .putExtra("alarm_message_path", messagePath)
                .putExtra("alarm_instance_id", alarmId);
    }

    /**
     * onHandleIntent only logs this action, but handling it still takes and releases the wake
     * lock.
     */
    public static Intent createIndicatorIntent(Context context) {
        return new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.indicate_alarm");
    }

    /**
     * No alarm_state extra is added here, so sendMessage reads the state as 0 through getInt's
     * default.
     */
    public static Intent createShowAlarmOnPhoneIntent(Context context, long alarmId) {
        return createSendMessageIntentHelper(context, alarmId, "/open_companion_alarm");
    }

    public static Intent createPredismissCompanionAlarmIntent(Context context, long alarmId, int state) {
        return createSendMessageIntentHelper(context, alarmId, "/predismiss_alarm").putExtra("alarm_state", state);
    }

    public static Intent createDismissCompanionAlarmIntent(Context context, long alarmId, int state) {
        return createSendMessageIntentHelper(context, alarmId, "/dismiss_alarm").putExtra("alarm_state", state);
    }

    public static Intent createHideCompanionAlarmIntent(Context context, long alarmId, int state) {
        return createSendMessageIntentHelper(context, alarmId, "/hide_alarm").putExtra("alarm_state", state);
    }

    /**
     * createAlarm reads these extras back by the same keys; repeatingDays is a bit set that it
     * wraps in DaysOfWeek, and the whole bundle is echoed in the ACTION_CREATE_ALARM_DONE
     * broadcast.
     */
    public static Intent createCreateAlarmIntent(Context context, int hour, int minute,
            String label, int repeatingDays, boolean vibrate, Uri ringtoneUri) {
        return new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.create_alarm")
                .putExtra("alarm_hour", hour)
                .putExtra("alarm_minute", minute)
                .putExtra("alarm_label", label)
                .putExtra("days_of_week", repeatingDays)
                .putExtra("alarm_vibrate", vibrate)
                .putExtra("alarm_ringtone", ringtoneUri);
    }

    /**
     * The instance URI travels as intent data and showAlarm hands it unchanged to
     * ShowAlarmsActivity.
     */
    public static Intent createShowAlarmIntent(Context context, Uri instanceUri) {
        return new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.show_alarm")
                .setData(instanceUri);
    }

    public static Intent createShowAndDismissAlarmIntent(Context context, Uri instanceUri) {
        return new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.show_and_dismiss_alarm").setData(instanceUri);
    }

    /**
     * The alarm URI goes in as data and is passed to AlarmManagerUtil.updateParentAlarmHelper; no
     * null check is made on it.
     */
    public static Intent createSetupNextAlarmIntent(Context context, Uri alarmUri) {
        return new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.setup_next_alarm")
                .setData(alarmUri);
    }

    /**
     * Here the URI is an extra, not data, because removeAlarm reads it with getParcelableExtra and
     * returns it in the done broadcast.
     */
    public static Intent createRemoveAlarmIntent(Context context, Uri alarmUri) {
        return new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.remove_alarm")
                .putExtra("alarm_uri", alarmUri);
    }

    /**
     * Setting signal_ui makes sendMessage call AlarmsAndTimersUI.messageSent in its finally block,
     * so the UI is signalled even when no node receives the message.
     */
    public static Intent createSendAlarmStateChangeMessageIntent(Context context, String path,
            int alarmState, long alarmId) {
        return createSendMessageIntentHelper(context, alarmId, path)
                .putExtra("signal_ui", true).putExtra("alarm_state", alarmState);
    }

    /**
     * The boxed state is stored under alarm_instance_state; changeState reads it with a -1
     * default, so an intent with no stored state is rejected there.
     */
    public static Intent createStateChangeIntent(Context context, Uri instanceUri,
            Integer alarmState) {
        Intent intent = new Intent(context, AlarmManagerService.class);
        intent.setAction("com.google.android.deskclock.change_alarm_state");
        intent.addCategory("ALARM_MANAGER");
        intent.setData(instanceUri);
        intent.putExtra("alarm_instance_state", alarmState);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();

        // A partial wake lock keeps only the CPU running; the screen and keyboard may stay off.
        mCpuWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, TAG);
    }

    /**
     * Dispatch is by exact action string; unknown actions are logged, and the try/finally releases
     * the wake lock even if a handler throws.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Wake the CPU and hold for any necessary operations
        mCpuWakeLock.acquire();

        try {
            LogUtil.d(TAG, "Received intent %s", intent);
            String action = intent.getAction();
            if (action.equals("com.google.android.deskclock.create_alarm")) {
                createAlarm(intent);
            } else if (action.equals("com.google.android.deskclock.setup_next_alarm")) {
                setupNextAlarm(intent);
            } else if (action.equals("com.google.android.deskclock.remove_alarm")) {
                removeAlarm(intent);
            } else if (action.equals("com.google.android.deskclock.send_message")) {
                sendMessage(intent);
            } else if (action.equals("com.google.android.deskclock.indicate_alarm")) {
                // Nothing to do beyond waking the CPU for the length of this call.
                LogUtil.d(TAG, "No-op indicator action");
            } else if (action.equals("com.google.android.deskclock.change_alarm_state")) {
                changeState(intent);
            } else if (action.equals("com.google.android.deskclock.show_alarm")) {
                showAlarm(intent);
            } else if (action.equals("com.google.android.deskclock.show_and_dismiss_alarm")) {
                showAndDismissAlarm(intent);
            } else {
                LogUtil.e(TAG, "Unrecognized intent action " + intent.getAction());
            }
        } finally {
            mCpuWakeLock.release();
        }
    }

    /**
     * Validates the state and URI, loads the instance's data item, converts it to an AlarmInstance
     * and calls the matching AlarmManagerUtil setter. -1 is the sentinel for a missing state; any
     * value without a case below is ignored without a log.
     */
    private void changeState(Intent intent) {
        int alarmState = intent.getIntExtra("alarm_instance_state", -1);
        if (alarmState == -1) {
            LogUtil.e(TAG, "No state supplied in intent to changeState");
            return;
        }

        Uri instanceUri = intent.getData();
        if (instanceUri == null) {
            LogUtil.e(TAG, "No intent uri supplied to changeState");
            return;
        }

        // blockingConnect reports success as a boolean; on failure nothing is changed and no
        // disconnect is needed.
        if (!GoogleApiUtil.blockingConnect(mApiClient)) {
            LogUtil.e(TAG, "Could not connect to ApiClient to set alarm instance state");
            return;
        }

        try {
            DataApi.DataItemResult dataItemResult = AlarmInstanceUtil.getAlarmInstanceDataItem(this,
                    mApiClient, instanceUri);
            // Both a failed status and a successful lookup with no item count as not found; the
            // early return still disconnects through the finally block.
            if (!dataItemResult.getStatus().isSuccess() || dataItemResult.getDataItem() == null) {
                LogUtil.e(TAG, "Could not get alarm instance data item %s to setState",
                        instanceUri);
                return;
            }

            AlarmInstance alarmInstance = AlarmInstance.fromDataItem(
                    dataItemResult.getDataItem());
            // Case order is irrelevant to matching; for example state 7 reaches setDismissedState
            // and state 2 reaches setLowHideNotificationState.
            switch (alarmState) {
                case 0:
                    AlarmManagerUtil.setSilentState(this, mApiClient, alarmInstance);
                    break;
                case 1:
                    AlarmManagerUtil.setLowNotificationState(this, mApiClient, alarmInstance);
                    break;
                case 3:
                    AlarmManagerUtil.setHighNotificationState(this, mApiClient, alarmInstance);
                    break;
                case 4:
                    AlarmManagerUtil.setSnoozeState(this, mApiClient, alarmInstance);
                    break;
                case 5:
                    AlarmManagerUtil.setFiredState(this, mApiClient, alarmInstance);
                    break;
                case 6:
                    AlarmManagerUtil.setMissedState(this, mApiClient, alarmInstance);
                    break;
                case 7:
                    AlarmManagerUtil.setDismissedState(this, mApiClient, alarmInstance);
                    break;
                case 8:
                    AlarmManagerUtil.setPredismissedState(this, mApiClient, alarmInstance);
                    break;
                case 2:
                    AlarmManagerUtil.setLowHideNotificationState(this, mApiClient, alarmInstance);
                    break;
                case 9:
                    AlarmManagerUtil.setHighHideNotificationState(this, mApiClient, alarmInstance);
                    break;
                default:
                    break;
            }
        } finally {
            GoogleApiUtil.disconnect(mApiClient);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service context,
     * which has no task of its own.
     */
    private void showAlarm(Intent intent) {
        Intent startShowAlarmsActivity = new Intent(AlarmManagerService.this,
                ShowAlarmsActivity.class);
        startShowAlarmsActivity.setData(intent.getData());
        startShowAlarmsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startShowAlarmsActivity);
    }

    /**
     * The bare intent needs no action because changeState only reads its data and the
     * alarm_instance_state extra. If the state change fails, changeState just logs and returns,
     * and the alarm is still shown.
     */
    private void showAndDismissAlarm(Intent intent) {
        // Mark the alarm instance as dismissed before showing it.
        Intent changeStateIntent = new Intent();
        changeStateIntent.setData(AlarmInstanceUtil.getAlarmInstanceUri(
                intent.getData(), true)).putExtra(
                "alarm_instance_state", 7);
        changeState(changeStateIntent);

        showAlarm(intent);
    }

    private void setupNextAlarm(Intent intent) {
        Uri alarmUri = intent.getData();
        if (!GoogleApiUtil.blockingConnect(mApiClient)) {
            LogUtil.e(TAG, "Could not connect to ApiClient");
            return;
        }

        try {
            AlarmManagerUtil.updateParentAlarmHelper(this, mApiClient, alarmUri);
        } finally {
            GoogleApiUtil.disconnect(mApiClient);
        }
    }

    /**
     * If the connection fails it returns before broadcasting, so listeners waiting for
     * ACTION_REMOVE_ALARM_DONE get no reply.
     */
    private void removeAlarm(Intent intent) {
        Uri alarmUri = intent.getParcelableExtra("alarm_uri");
        if (!GoogleApiUtil.blockingConnect(mApiClient)) {
            LogUtil.e(TAG, "Could not connect to ApiClient");
            return;
        }

        // Assigned only inside the try; if removeAlarmHelper throws, the exception leaves the
        // method after disconnecting and no broadcast is sent.
        int deleteResult;
        try {
            deleteResult = AlarmManagerUtil.removeAlarmHelper(this, mApiClient, alarmUri, true);
        } finally {
            GoogleApiUtil.disconnect(mApiClient);
        }

        Intent finishEditAlarmIntent = new Intent("com.google.android.deskclock.ACTION_REMOVE_ALARM_DONE")
                .putExtra("alarm_remove_result", deleteResult)
                .putExtra("alarm_uri", alarmUri);
        LocalBroadcastManager.getInstance(this).sendBroadcast(finishEditAlarmIntent);
    }

    /**
     * result ends as 1 when the connection fails, otherwise the code from createAlarmDataItem or,
     * when that allows it, from createAlarmInstance. A null local node id returns early after
     * disconnecting, so no done broadcast is sent in that case.
     */
    private void createAlarm(Intent intent) {
        Bundle extras = intent.getExtras();
        int hour = extras.getInt("alarm_hour");
        int minute = extras.getInt("alarm_minute");
        String label = extras.getString("alarm_label");
        int daysOfWeekBitSet = extras.getInt("days_of_week");
        // DaysOfWeek wraps the bit set received as days_of_week, and its string form is what gets
        // logged.
        DaysOfWeek repeatingDays = new DaysOfWeek(daysOfWeekBitSet);
        boolean vibrate = extras.getBoolean("alarm_vibrate");
        Uri ringtone = extras.getParcelable("alarm_ringtone");

        LogUtil.i(TAG, "Creating alarm for repeating days=" + repeatingDays);
        int result;
        if (GoogleApiUtil.blockingConnect(mApiClient)) {
            try {
                String localNodeId = AlarmUtil.getNodeId(this, mApiClient);
                if (localNodeId == null) {
                    LogUtil.e(TAG, "Could not get local node id");
                    return;
                }

                result = AlarmUtil.createAlarmDataItem(mApiClient, this, hour, minute, label,
                        repeatingDays, vibrate, ringtone);
                // Only results 0 and 2 go on to create an instance, and result is then replaced by
                // createAlarmInstance's code; any other code is broadcast unchanged.
                if (result == 0 || result == 2) {
                    Calendar firingTime = AlarmUtil.getFiringTime(hour, minute, repeatingDays);
                    Uri alarmUri = new Uri.Builder().scheme("wear").authority(localNodeId).path(
                            String.format("/cw_alarm/%02d_%02d", hour, minute)).build();
                    result = AlarmManagerUtil.createAlarmInstance(this, mApiClient, firingTime,
                            label, alarmUri, true);
                } else {
                    LogUtil.e(TAG, "Could not create alarm=%d,%d", hour, minute);
                }
            } finally {
                GoogleApiUtil.disconnect(mApiClient);
            }
        } else {
            LogUtil.e(TAG, "Could not connect GoogleApiClient");
            result = 1;
        }

        // Report the result of the alarm creation to local listeners.
        Intent createAlarmIntent = new Intent("com.google.android.deskclock.ACTION_CREATE_ALARM_DONE")
                .putExtras(extras)
                .putExtra("alarm_create_result", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(createAlarmIntent);
    }

    /**
     * signalUI is declared outside the try so the finally block can read it; it is set before the
     * id check, so the UI is signalled even when the id is invalid.
     */
    private void sendMessage(Intent intent) {
        boolean signalUI = false;
        try {
            Bundle extras = intent.getExtras();
            String messagePath = extras.getString("alarm_message_path");
            signalUI = extras.getBoolean("signal_ui", false);
            long alarmId = extras.getLong("alarm_instance_id", -1);
            if (alarmId == -1) {
                LogUtil.e(TAG, "Invalid alarmId, could not send message to %s", messagePath);
                return;
            }

            // Intents built without a state, such as those for /open_companion_alarm, send state
            // 0.
            int alarmState = extras.getInt("alarm_state");
            // There is no else branch: a failed connection sends nothing and logs nothing here.
            if (GoogleApiUtil.blockingConnect(mApiClient)) {
                // Each await blocks for up to 30 seconds, so with three nodes the worst case is
                // about 30 + 3 × 30 = 120 seconds under the wake lock.
                NodeApi.GetConnectedNodesResult result =
                        Wearable.NodeApi.getConnectedNodes(mApiClient).await(
                                30, TimeUnit.SECONDS);
                List<Node> connectedNodes = result.getNodes();
                if (connectedNodes != null && !connectedNodes.isEmpty()) {
                    // The payload is serialized once and the same bytes go to every node.
                    DataMap dataMap = new DataMap();
                    dataMap.putLong("alarm_instance_id", alarmId);
                    dataMap.putInt("alarm_state", alarmState);
                    byte[] data = dataMap.toByteArray();
                    for (Node node : connectedNodes) {
                        MessageApi.SendMessageResult nodeResult =
                                Wearable.MessageApi.sendMessage(
                                        mApiClient, node.getId(), messagePath, data).await(
                                        30, TimeUnit.SECONDS);
                        // A failure for one node is only logged; the loop goes on to the remaining
                        // nodes.
                        if (!nodeResult.getStatus().isSuccess()) {
                            LogUtil.e(TAG,
                                    "Failed to send message %s to node %s for alarm %d",
                                    messagePath, node.getDisplayName(), alarmId);
                        } else {
                            LogUtil.d(TAG, "Sent message %s to node %s for alarm %d",
                                    messagePath, node.getDisplayName(), alarmId);
                        }
                    }
                } else {
                    LogUtil.e(TAG, "No connected nodes");
                }
            }
        } finally {
            // Checked because the method can reach here without ever connecting, through the
            // invalid-id return or a failed connect.
            if (mApiClient.isConnected()) {
                GoogleApiUtil.disconnect(mApiClient);
            }

            // Signal the UI that the message has been sent.
            if (signalUI) {
                AlarmsAndTimersUI.getInstance().messageSent();
            }
        }
    }

}
