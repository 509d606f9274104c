/*
 * Executor that holds tasks in a lock-free queue until flush(), then hands them, and every later
 * task, straight to the ScheduledExecutor. Its constructor registers an ActivityBoundExecutor with
 * the tracker and submits a DeferredStartTask to it. The first queued task also schedules a
 * DeferredFlushTask seven seconds out.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Queues tasks until flushed; afterwards runs them directly on the scheduler.
 */
public final class DeferrableExecutor implements Executor {
    public static final Logger2 logTag = Logger2.create("com/google/android/libraries/performance/primes/DeferrableExecutor");
    private final ConcurrentLinkedQueue<Runnable> pending;
    private volatile boolean flushed;
    private final AtomicBoolean scheduled;
    public final ScheduledExecutor scheduler;

    public DeferrableExecutor(ScheduledExecutor scheduler, AppLifecycleTracker dispatcher) {
        this.pending = new ConcurrentLinkedQueue<Runnable>();
        this.flushed = false;
        this.scheduled = new AtomicBoolean();
        this.scheduler = scheduler;
        ActivityBoundExecutor activityBoundExecutor = new ActivityBoundExecutor(dispatcher);
        dispatcher.register(activityBoundExecutor);
        activityBoundExecutor.execute(new DeferredStartTask(this));
    }

    private final void drainQueue() {
        while (true) {
            Runnable task = this.pending.poll();
            if (task == null) {
                return;
            }
            this.scheduler.execute(task);
        }
    }

    public final void flush() {
        this.flushed = true;
        this.drainQueue();
    }

    @Override
    public final void execute(Runnable task) {
        if (this.flushed) {
            this.scheduler.execute(task);
            return;
        }
        // If flush() drained between the first check and this add, the recheck below drains again.
        // poll() hands out each task once, so none runs twice.
        this.pending.add(task);
        // A flush may have happened while the task was being queued.
        if (this.flushed) {
            this.drainQueue();
            return;
        }
        // getAndSet lets only the first queued task schedule the seven-second DeferredFlushTask.
        if (!this.scheduled.getAndSet(true)) {
            this.scheduler.schedule(new DeferredFlushTask(this, 1), 7000L, TimeUnit.MILLISECONDS);
        }
    }
}
