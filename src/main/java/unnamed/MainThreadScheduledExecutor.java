/*
 * Runs every task on the main thread: each schedule call wraps its task in a MainThreadFuture that
 * posts itself to the main-looper Handler at an uptime deadline. A periodic future posts itself
 * again after each successful run. The shared shutdown flag is checked on every post, so a
 * periodic task stops at its next repost after shutdown.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The app's UI scheduled executor: runs its tasks on the main thread, at their delay, through a
 * main-looper Handler (the stopwatch page ticks its time text with it). It is never shut down; the
 * shutdown calls only stop new tasks from being accepted.
 */
public final class MainThreadScheduledExecutor extends AbstractExecutorService implements ScheduledExecutorService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean shutdown;

    @Override
    public void execute(Runnable command) {
        // A zero-delay schedule, so the command runs on a later main-looper turn, never inline,
        // even when called on the main thread.
        schedule(command, 0L, TimeUnit.MILLISECONDS);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return schedule(Executors.callable(command), delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        // A period of 0 marks a one-shot task.
        MainThreadFuture<V> future = new MainThreadFuture<>(callable, unit.toMillis(delay), 0L, false);
        future.post();
        return future;
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Fixed rate: each next run is timed from the previous deadline.
        MainThreadFuture<Object> future = new MainThreadFuture<>(Executors.callable(command),
                unit.toMillis(initialDelay), unit.toMillis(period), true);
        future.post();
        return future;
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        // Fixed delay: each next run is timed from when the previous run finished.
        MainThreadFuture<Object> future = new MainThreadFuture<>(Executors.callable(command),
                unit.toMillis(initialDelay), unit.toMillis(delay), false);
        future.post();
        return future;
    }

    @Override
    public void shutdown() {
        shutdown = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
        shutdown = true;
        // Nothing is removed from the Handler, so tasks already posted still run once.
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean isTerminated() {
        // The flag is reported at once; posted tasks may still be pending.
        return shutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        // Ignores the timeout and does not wait.
        return shutdown;
    }

    /** One task on the main looper; a periodic one posts itself again after each run. */
    private final class MainThreadFuture<V> extends FutureTask<V> implements ScheduledFuture<V> {
        private final long periodMillis;
        private final boolean fixedRate;
        private long runAtUptime;

        MainThreadFuture(Callable<V> callable, long delayMillis, long periodMillis, boolean fixedRate) {
            super(callable);
            this.periodMillis = periodMillis;
            this.fixedRate = fixedRate;
            // Handler.postAtTime uses the uptimeMillis clock; a negative delay becomes now.
            this.runAtUptime = SystemClock.uptimeMillis() + Math.max(0L, delayMillis);
        }

        void post() {
            if (shutdown) {
                cancel(false);
                return;
            }
            // The future is also the token, so cancel removes only this future's posts.
            handler.postAtTime(this, this, runAtUptime);
        }

        @Override
        public void run() {
            if (periodMillis <= 0L) {
                super.run();
                return;
            }
            // A periodic task stays open: it runs and is posted again until cancelled or failed.
            if (runAndReset()) {
                // With a period of 1000 and a deadline of 5000, fixed rate gives 6000 however long
                // the run took; fixed delay, with the run ending at 5300, gives 6300.
                runAtUptime = (fixedRate ? runAtUptime : SystemClock.uptimeMillis()) + periodMillis;
                post();
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // The pending post is removed first, so a cancelled task is not run again.
            handler.removeCallbacks(this, this);
            return super.cancel(mayInterruptIfRunning);
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Negative once the deadline has passed.
            return unit.convert(runAtUptime - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
        }
    }
}
