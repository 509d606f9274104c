/*
 * Keeps locally scheduled alarms in step with the Wearable data layer. Each changed alarm data
 * item is scheduled again through AlarmUtil.setupAlarm, and each deleted item has its pending
 * alarm cancelled by the item's URI.
 */
package com.google.android.deskclock;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;

public class AlarmListenerService extends WearableListenerService {
    public AlarmListenerService() {
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        // Events are handled in buffer order; any type other than changed or deleted throws, which
        // stops the rest of the buffer from being processed.
        for (DataEvent event : dataEvents) {
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                onDataItemChanged(event.getDataItem());
            } else if (event.getType() == DataEvent.TYPE_DELETED) {
                onDataItemDeleted(event.getDataItem());
            } else {
                throw new IllegalArgumentException("Unrecognized data event type.");
            }
        }
    }

    private void onDataItemChanged(DataItem dataItem) {
        AlarmUtil.setupAlarm(this, dataItem);
    }

    private void onDataItemDeleted(DataItem dataItem) {
        // Only the URI is needed, because the scheduled PendingIntent is told apart from others by
        // that URI.
        AlarmUtil.cancelAlarm(this, dataItem.getUri());
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // No Messages are expected to arrive.
    }

    @Override
    public void onPeerConnected(Node peer) {
        // Peer is not checked for.
    }

    @Override
    public void onPeerDisconnected(Node peer) {
        // Peer is not checked for.
    }
}
