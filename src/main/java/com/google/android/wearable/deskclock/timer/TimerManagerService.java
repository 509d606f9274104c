/*
 * Relays a timer action from the watch to phone-connected nodes, one queued intent at a time. For
 * the send-message action it reads a message path and a timer id from the extras and looks up
 * reachable nodes that advertise the "phone_connected" capability. It then sends each of those
 * nodes a DataMap holding the timer id. The controller and the two clients are public fields that
 * must be set before any intent is handled. When the path is "/dismiss_timer", the local timer is
 * dismissed in a finally block, so this also happens after an early return or a failed send.
 */
package com.google.android.wearable.deskclock.timer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.CwLog;
import unnamed.NamedIntentService;
import unnamed.TimerController;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;

public class TimerManagerService extends NamedIntentService {
    private static final String ACTION_SEND_MESSAGE = "com.google.android.deskclock.send_message";

    public TimerController timerController;
    public CapabilityClient capabilityClient;
    public MessageClient messageClient;

    public TimerManagerService() {
        super(TimerManagerService.class.getSimpleName());
    }

    @Override
    protected final void onHandleIntent(final Intent intent) {
        switch (intent.getAction()) {
            case ACTION_SEND_MESSAGE: {
                handleSendMessage(intent);
                break;
            }
            default: {
                CwLog.error("CwTimer", "Unrecognized intent action %s", intent.getAction());
            }
        }
    }

    private void handleSendMessage(Intent intent) {
        // Declared outside the try so the finally block can read it; it stays null if reading the
        // extras fails, and then no dismiss happens.
        String path = null;
        try {
            final Bundle extras = intent.getExtras();
            path = extras.getString("alarm_message_path");
            // -1 is the missing-id sentinel: handling stops without sending, but the finally block
            // still dismisses when the path asks for it.
            final int timerId = extras.getInt("timer_id", -1);
            if(timerId == -1) {
                CwLog.warn("CwTimer", "No companion timerId included within intent");
                return;
            }
            // Blocks the handling thread for up to 30 seconds; a timeout throws TimeoutException,
            // which the outer catch logs.
            final CapabilityInfo result = Tasks.await(capabilityClient.getCapability("phone_connected", CapabilityClient.FILTER_REACHABLE), 30, TimeUnit.SECONDS);
            if (result != null && !result.getNodes().isEmpty()) {
                final DataMap builder = new DataMap();
                builder.putInt("timer_id", timerId);
                // Encoded once and reused for every node.
                final byte[] bytes = builder.toByteArray();
                for (final Node node : result.getNodes()) {
                    // Each node has its own try, so one failed or slow send is logged and the loop
                    // still reaches the remaining nodes.
                    try {
                        Tasks.await(messageClient.sendMessage(node.getId(), path, bytes), 30, TimeUnit.SECONDS);
                        CwLog.info("CwTimer", "Sent message %s to node %s for timer %d", path, node.getDisplayName(), timerId);
                    } catch (final InterruptedException | ExecutionException | TimeoutException ex) {
                        CwLog.error("CwTimer", "Failed to send message %s to node %s for timer %d", path, node.getDisplayName(), timerId);
                    }
                }
            } else {
                CwLog.error("CwTimer", "No connected nodes with capability %s", "phone_connected");
            }
        } catch (final InterruptedException | ExecutionException | TimeoutException ex) {
            CwLog.exception("CwTimer", ex, "sendMessage failed.");
        } finally {
            // TextUtils.equals accepts a null path and returns false for it.
            if (TextUtils.equals("/dismiss_timer", path)) {
                timerController.dismiss();
            }
        }
    }
}
