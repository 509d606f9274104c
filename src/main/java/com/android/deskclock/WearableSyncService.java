/*
 * Queues work items that describe alarm, notification and timer changes, then turns each into a
 * key-value message for every connected wearable node with the "init_required" capability. Callers
 * build an intent with one of three actions and pass it to enqueueIntent. onHandleWork reads it
 * back on a worker thread, copies the extras into a DataMap and hands the bytes to
 * sendMessageToNodes. The extra keys written by the enqueue helper must match the keys read back
 * in onHandleWork. Every remote call is awaited in turn, so delivery is sequential and one failing
 * node does not stop the rest.
 */
package com.android.deskclock;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;

import java.util.concurrent.ExecutionException;

import unnamed.ClockUtils;
import unnamed.InjectedWearableSyncService;
import unnamed.Logger2;

/**
 * Pushes state from the handheld to the connected wearable nodes.
 */
public class WearableSyncService extends InjectedWearableSyncService {
    public static final int NO_FLAGS = 0;
    public static final int JOB_ID = 1010;

    // Set by InjectedWearableSyncService.onCreate.
    public CapabilityClient apiClient;
    public MessageClient secondaryApiClient;

    /**
     * The timerId argument is stored under alarm_instance_id and totalTime under alarm_fire_time.
     * Those are the keys the CHANGE_COMPANION_ALARM_STATE branch of onHandleWork reads back.
     */
    public static void enqueueAlarmStateChange(Context context, long timerId, String path, String timerTitle, Uri ringtone, long totalTime) {
        Intent notification = new Intent(context, WearableSyncService.class)
                .setAction("com.android.deskclock.CHANGE_COMPANION_ALARM_STATE")
                .putExtra("notification_path", path)
                .putExtra("alarm_label", timerTitle)
                .putExtra("alarm_fire_time", totalTime)
                .putExtra("alarm_instance_id", timerId);
        // Only a silent ringtone is passed on; without one the watch plays its own default sound.
        if (ClockUtils.emptyUri.equals(ringtone)) {
            notification.putExtra("alarm_ringtone", ringtone);
        }
        enqueueIntent(context, notification);
    }

    public static void enqueueIntent(Context context, Intent intent) {
        // Both paths use job id 1010, so all work items join the same job for this service.
        if (ClockUtils.isAtLeastOreo()) {
            // An override deadline of zero lets the job run without waiting on other constraints.
            // On Pie and later the scheduler is also asked to treat it as important while the app
            // is in the foreground.
            final JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(JOB_ID, new ComponentName(context, WearableSyncService.class))
                    .setOverrideDeadline(0);
            if (ClockUtils.isAtLeastPie()) {
                jobInfoBuilder.setImportantWhileForeground(true);
            }
            final JobInfo jobInfo = jobInfoBuilder.build();
            final JobWorkItem jobWorkItem = new JobWorkItem(intent);
            final JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            jobScheduler.enqueue(jobInfo, jobWorkItem);
        } else {
            // Before Oreo the work goes through the base class's enqueueWork with the same id.
            WearableSyncService.enqueueWork(context, WearableSyncService.class, JOB_ID, intent);
        }
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        final String path;
        final Uri ringtone;
        final long instanceId;
        final long totalTime;
        final String timerTitle;
        final DataMap message;
        final int timerId;
        final String action = intent.getAction();

        // Work without an action has nothing to send and is dropped without logging.
        if (action == null) {
            return;
        }

        switch (action) {
            case "com.android.deskclock.SHOW_NOTIFICATION_ON_WEAR":
                // A missing id is still sent as -1, whereas a -1 fire time is left out of the
                // message below.
                instanceId = intent.getLongExtra("alarm_instance_id", -1L);
                path = intent.getStringExtra("notification_path");
                final String notificationContent = intent.getStringExtra("notification_content");
                final String notificationTitle = intent.getStringExtra("notification_title");
                totalTime = intent.getLongExtra("alarm_fire_time", -1L);
                message = new DataMap();
                message.putLong("alarm_instance_id", instanceId);
                // Null or empty strings are omitted, so the wearable must treat absent keys as
                // unset.
                if (!TextUtils.isEmpty(notificationContent)) {
                    message.putString("notification_content", notificationContent);
                }
                if (!TextUtils.isEmpty(notificationTitle)) {
                    message.putString("notification_title", notificationTitle);
                }
                if (totalTime != -1L) {
                    message.putLong("alarm_fire_time", totalTime);
                }
                sendMessageToNodes(path, message.toByteArray());
                break;
            case "com.android.deskclock.CHANGE_COMPANION_ALARM_STATE":
                instanceId = intent.getLongExtra("alarm_instance_id", -1L);
                path = intent.getStringExtra("notification_path");
                timerTitle = intent.getStringExtra("alarm_label");
                // Read as a Parcelable Uri and sent as its string form, since the message holds
                // only plain values.
                ringtone = intent.getParcelableExtra("alarm_ringtone");
                totalTime = intent.getLongExtra("alarm_fire_time", -1L);
                message = new DataMap();
                message.putLong("alarm_instance_id", instanceId);
                if (!TextUtils.isEmpty(timerTitle)) {
                    message.putString("alarm_label", timerTitle);
                }
                if (totalTime != -1L) {
                    message.putLong("alarm_fire_time", totalTime);
                }
                if (ringtone != null) {
                    message.putString("alarm_ringtone", ringtone.toString());
                }
                sendMessageToNodes(path, message.toByteArray());
                break;
            // Unlike the alarm branches, the timer label is put without an emptiness check, and
            // the id is an int rather than a long.
            case "com.android.deskclock.CHANGE_TIMER_STATE":
                timerId = intent.getIntExtra("timer_id", -1);
                path = intent.getStringExtra("timer_path");
                totalTime = intent.getLongExtra("timer_fire_time", -1L);
                timerTitle = intent.getStringExtra("timer_label");
                message = new DataMap();
                message.putInt("timer_id", timerId);
                if (totalTime != -1L) {
                    message.putLong("timer_fire_time", totalTime);
                }
                message.putString("timer_label", timerTitle);
                sendMessageToNodes(path, message.toByteArray());
                break;
            default:
                Logger2.error("Unexpected intent: " + intent.getAction());
                break;
        }
    }

    private void sendMessageToNodes(String messagePath, byte[] messageData) {
        // Query the connected nodes that have the required capability.
        final CapabilityClient client = apiClient;
        // Asks for the reachable nodes that advertise the "init_required" capability; only those
        // nodes receive the message.
        final Task<CapabilityInfo> capabilityTask = client.getCapability("init_required", CapabilityClient.FILTER_REACHABLE);
        try {
            // Blocks this worker thread until the capability query completes.
            Tasks.await(capabilityTask);
        } catch (ExecutionException e) {
            // Status code 17: the API is not available on this device.
            if (e.getCause() instanceof ApiException && ((ApiException) e.getCause()).getStatusCode() == 17) {
                return;
            }
            Logger2.debug("Unable to get CapabilityInfo", e);
            return;
        } catch (InterruptedException e) {
            Logger2.debug("Unable to get CapabilityInfo", e);
            return;
        }

        // A task that completed without success is also treated as having no nodes to reach.
        if (!capabilityTask.isSuccessful()) {
            Logger2.debug("Unable to get CapabilityInfo", capabilityTask.getException());
            return;
        }

        final CapabilityInfo capabilityInfo = capabilityTask.getResult();
        // No nodes is the normal result when no wearable is connected, so it is logged at info
        // level only.
        if (capabilityInfo == null || capabilityInfo.getNodes().isEmpty()) {
            Logger2.info("No connected nodes");
            return;
        }

        final MessageClient messageApi = secondaryApiClient;

        // Broadcast the message to all nodes belonging to this capability set.
        for (Node node : capabilityInfo.getNodes()) {
            final String token = node.getId();
            final Task<Integer> result = messageApi.sendMessage(token, messagePath, messageData);
            try {
                Tasks.await(result);
            } catch (ExecutionException | InterruptedException e) {
                Logger2.error("Failed to send message to %s on node %s with error %s", messagePath, node.getDisplayName(), e);
                // A thrown failure skips only this node, and the loop carries on with the next
                // one.
                continue;
            }
            if (result.isSuccessful()) {
                Logger2.info("Sent message to %s on node %s", messagePath, node.getDisplayName());
            } else {
                final String displayName = node.getDisplayName();
                Logger2.debug("Failed to send message to " + messagePath + " on node " + displayName, result.getException());
            }
        }
    }
}
