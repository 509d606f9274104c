/*
 * Runnable that, when run, schedules a DeferredFlushTask for its DeferrableExecutor on that
 * executor's scheduler three seconds later.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DeferredStartTask implements Runnable {
    public final DeferrableExecutor owner;

    @Override
    public final void run() {
        DeferrableExecutor d = this.owner;
        d.scheduler.schedule(new DeferredFlushTask(d), 3000L, TimeUnit.MILLISECONDS);
    }

    public DeferredStartTask(DeferrableExecutor owner) {
        this.owner = owner;
    }
}
