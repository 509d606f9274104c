/*
 * Listener of a future whose result nobody reads (DisplayUtils.subscribeAndIgnore): once the
 * future is done, a failure is logged so it is not lost; a cancellation or success is ignored.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

final class ErrorLogger implements Runnable {
    private final Future<?> future;

    ErrorLogger(Future<?> future) {
        this.future = future;
    }

    @Override
    public void run() {
        try {
            Futures.getDone(future);
        } catch (ExecutionException e) {
            Logger2.error("Ignored future failed", e.getCause());
        } catch (CancellationException e) {
            // Cancelled work has nothing to report.
        }
    }
}
