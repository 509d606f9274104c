package unnamed;

import android.net.Uri;

import com.google.android.gms.wearable.DataMap;

/**
 * {@code /firing_alarm}: a phone's alarm fires; it fires on the watch too (alarm_instance_id,
 * alarm_label, alarm_ringtone, alarm_fire_time). A message without an instance id is dropped.
 */
public final class FiringAlarmMessageHandler implements MessageHandler {
    private final FiringController firingController;

    public FiringAlarmMessageHandler(FiringController firingController) {
        this.firingController = firingController;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        DataMap data = messageEvent.data == null ? new DataMap() : DataMap.fromByteArray(messageEvent.data);
        long instanceId = data.getLong("alarm_instance_id", -1L);
        if (instanceId == -1L) {
            CwLog.error("CwAlarm", "No alarm instance id in message %s", messageEvent.path);
            return;
        }
        String ringtone = data.getString("alarm_ringtone");
        firingController.companionAlarmFired(messageEvent.sourceNodeId, instanceId,
                data.getString("alarm_label", ""), ringtone == null ? null : Uri.parse(ringtone),
                data.getLong("alarm_fire_time", 0L));
    }
}
