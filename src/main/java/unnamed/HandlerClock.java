package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs tasks on a handler, paired with the app's Clock. Each task is sent as a message
 * whose what code tells the kind of task, so the queue can be inspected by code; cancel removes
 * every pending run of a task.
 */
public final class HandlerClock {

    /** The app's clock, for callers that time their tasks against it. */
    public final Clock clock;
    private final Handler handler;

    public HandlerClock(Clock clock, Handler handler) {
        this.clock = clock;
        this.handler = handler;
    }

    /** Runs task once delayMillis from now, as a message with the given what code. */
    public final void schedule(Runnable task, int what, long delayMillis) {
        Message message = Message.obtain(handler, task);
        message.what = what;
        long delay = Math.max(0L, delayMillis);
        handler.sendMessageDelayed(message, delay);
    }

    public final void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }
}
