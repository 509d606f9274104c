package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Ends a paused timer whose expiry alarm came: the store drops it (when it is still paused) and the
 * timer's ongoing notification goes.
 */
public final class ExpiryNotifier {
    private final Context context;
    private final TimerStore timerStore;

    public ExpiryNotifier(Context context, TimerStore timerStore) {
        this.context = context;
        this.timerStore = timerStore;
    }

    public void expire() {
        timerStore.expirePausedTimer();
        if (!timerStore.getActiveTimer().isPresent()) {
            context.getSystemService(NotificationManager.class).cancel(TimerNotifier.NOTIFICATION_TAG, TimerNotifier.NOTIFICATION_ID);
        }
    }
}
