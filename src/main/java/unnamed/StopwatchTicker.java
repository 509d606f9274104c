package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stopwatch screen's refresh on the UI executor again and again, every period after the
 * initial delay. Each next run is timed from the clock's since-boot time, so late runs do not add
 * up. Cancelling the returned future stops the runs; a run that throws stops them and fails it.
 */
public final class StopwatchTicker {

    private StopwatchTicker() {
    }

    public static ListenableFuture<Void> scheduleRepeating(Runnable task, long initialDelay, long period,
            TimeUnit unit, Clock clock, ScheduledExecutorService executor) {
        SettableFuture<Void> handle = SettableFuture.create();
        long periodMillis = Math.max(1L, unit.toMillis(period));
        long firstRun = clock.elapsedRealtime() + unit.toMillis(initialDelay);
        Runnable[] tick = new Runnable[1];
        tick[0] = () -> {
            if (handle.isDone()) {
                return;
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                handle.setException(e);
                return;
            }
            // For a period of 25 ms, a run 7 ms late waits 18 ms for the next.
            long sinceFirst = clock.elapsedRealtime() - firstRun;
            long nextDelay = periodMillis - Math.floorMod(sinceFirst, periodMillis);
            executor.schedule(tick[0], nextDelay, TimeUnit.MILLISECONDS);
        };
        executor.schedule(tick[0], unit.toMillis(initialDelay), TimeUnit.MILLISECONDS);
        return handle;
    }
}
