package unnamed;

import android.content.BroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds a receiver's pending result (from goAsync) so that each exit of an asynchronous widget
 * refresh can finish it, and only the first finish reaches the system. The optional callback
 * runs once, right after that finish.
 */
public final class AsyncResult {
    private final BroadcastReceiver.PendingResult pendingResult;
    private final Runnable onFinished;
    private final AtomicBoolean finished = new AtomicBoolean();

    public AsyncResult(BroadcastReceiver.PendingResult pendingResult, Runnable onFinished) {
        this.pendingResult = pendingResult;
        this.onFinished = onFinished;
    }

    public final void finish() {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        pendingResult.finish();
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
