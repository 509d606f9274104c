package unnamed;

import com.google.android.gms.wearable.DataMap;

/**
 * {@code /fire_timer}: a phone's timer ran out; it fires on the watch too (timer_id, timer_fire_time,
 * timer_label). A message without a timer id is dropped.
 */
public final class FireTimerMessageHandler implements MessageHandler {
    private final TimerController timerController;

    public FireTimerMessageHandler(TimerController timerController) {
        this.timerController = timerController;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        DataMap data = messageEvent.data == null ? new DataMap() : DataMap.fromByteArray(messageEvent.data);
        int timerId = data.getInt("timer_id", -1);
        if (timerId == -1) {
            CwLog.error("CwTimer", "No timer id in message %s", messageEvent.path);
            return;
        }
        timerController.fire(timerId, data.getLong("timer_fire_time", -1L), data.getString("timer_label", ""));
    }
}
