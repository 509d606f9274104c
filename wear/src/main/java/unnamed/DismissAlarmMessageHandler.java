package unnamed;

import com.google.android.gms.wearable.DataMap;

/**
 * {@code /dismiss_alarm} and {@code /snooze_alarm}: a phone's alarm was dismissed or snoozed there;
 * it stops firing on the watch (alarm_instance_id). A message without an instance id is dropped.
 */
public final class DismissAlarmMessageHandler implements MessageHandler {
    private final FiringController firingController;

    public DismissAlarmMessageHandler(FiringController firingController) {
        this.firingController = firingController;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        long instanceId = messageEvent.data == null ? -1L
                : DataMap.fromByteArray(messageEvent.data).getLong("alarm_instance_id", -1L);
        if (instanceId == -1L) {
            CwLog.error("CwAlarm", "No alarm instance id in message %s", messageEvent.path);
            return;
        }
        firingController.companionAlarmDone(messageEvent.sourceNodeId, instanceId);
    }
}
