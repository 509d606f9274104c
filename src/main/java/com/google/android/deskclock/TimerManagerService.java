/*
 * Sends a Wearable message carrying a timer id to every connected node. Work runs on the
 * IntentService worker thread, which is why blocking calls are allowed. Callers build the request
 * with createSendMessageIntent. onHandleIntent dispatches on the action to sendMessage, which
 * connects the client built in onCreate, sends, then disconnects.
 */
package com.google.android.deskclock;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.deskclock.utils.GoogleApiUtil;
import com.google.android.deskclock.utils.LogUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimerManagerService extends IntentService {
    /**
     * Built once in onCreate, then connected and disconnected around each request in sendMessage.
     */
    private GoogleApiClient mApiClient;

    public TimerManagerService() {
        super(TimerManagerService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
    }

    /**
     * The path becomes the message path sent to each node; the timer id is the only payload.
     */
    public static Intent createSendMessageIntent(Context context, String path, int timerId) {
        return new Intent(context, TimerManagerService.class)
                .setAction("com.google.android.deskclock.send_message")
                .putExtra("alarm_message_path", path)
                .putExtra("timer_id", timerId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.getAction().equals("com.google.android.deskclock.send_message")) {
            sendMessage(intent);
        } else {
            LogUtil.e("CwTimer", "Unrecognized intent action %s", intent.getAction());
        }
    }

    private void sendMessage(Intent intent) {
        String path = null;

        try {
            final Bundle b = intent.getExtras();
            path = b.getString("alarm_message_path");
            // -1 marks a missing id, so a real timer id of -1 would be rejected too.
            final int timerId = b.getInt("timer_id", -1);

            if (timerId == -1) {
                LogUtil.e("CwTimer", "No companion timerId included within intent");
                return;
            }

            // If the blocking connect fails, nothing is sent or logged here, but the finally block
            // still runs.
            if (GoogleApiUtil.blockingConnect(mApiClient)) {
                // Blocking with await is acceptable here since it is done off the UI thread on an
                // application thread.
                final NodeApi.GetConnectedNodesResult nodes =
                        Wearable.NodeApi.getConnectedNodes(mApiClient).await(30, TimeUnit.SECONDS);
                final List<Node> nodeList = nodes.getNodes();

                if (nodeList == null || nodeList.isEmpty()) {
                    LogUtil.e("CwTimer", "No connected nodes");
                    return;
                }

                final DataMap map = new DataMap();
                // The payload is a serialized DataMap holding only the timer id.
                map.putInt("timer_id", timerId);

                final byte[] data = map.toByteArray();
                for (Node node : nodeList) {
                    // Blocking with await is acceptable here since it is done off the UI thread on
                    // an application thread.
                    final MessageApi.SendMessageResult result =
                            Wearable.MessageApi.sendMessage(mApiClient, node.getId(), path, data)
                                    .await(30, TimeUnit.SECONDS);

                    // A failure on one node is logged, and the loop goes on to the remaining
                    // nodes.
                    if (!result.getStatus().isSuccess()) {
                        LogUtil.e("CwTimer", "Failed to send message %s to node %s for timer %d",
                                path, node.getDisplayName(), timerId);
                    } else {
                        LogUtil.d("CwTimer", "Sent message %s to node %s for timer %d", path,
                                node.getDisplayName(), timerId);
                    }
                }
            }
        } finally {
            // Runs on every exit, including early returns, so the client is not left connected
            // between intents.
            if (mApiClient.isConnected()) {
                GoogleApiUtil.disconnect(mApiClient);
            }

            // TextUtils.equals accepts a null path, which occurs when the extra is absent or
            // reading the extras throws. The UI is notified even if no message went out.
            if (TextUtils.equals("/dismiss_timer", path)) {
                AlarmsAndTimersUI.getInstance().messageSent();
            }
        }
    }
}
