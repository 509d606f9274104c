package unnamed;

import com.google.android.gms.wearable.DataMap;

/**
 * {@code /dismiss_timer}: a phone's timer was dismissed there; it stops firing on the watch
 * (timer_id). A message without a timer id is dropped.
 */
public final class DismissTimerMessageHandler implements MessageHandler {
    private final TimerController timerController;

    public DismissTimerMessageHandler(TimerController timerController) {
        this.timerController = timerController;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        int timerId = messageEvent.data == null ? -1 : DataMap.fromByteArray(messageEvent.data).getInt("timer_id", -1);
        if (timerId == -1) {
            CwLog.error("CwTimer", "No timer id in message %s", messageEvent.path);
            return;
        }
        timerController.dismissCompanion(timerId);
    }
}
