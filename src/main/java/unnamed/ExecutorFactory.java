package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the application's lightweight background executor: a pool of the given number of
 * threads, for short tasks that must not block the main thread.
 */
public final class ExecutorFactory {
    private final int threadCount;

    public ExecutorFactory(int threadCount) {
        this.threadCount = threadCount;
    }

    public final Executor create() {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory threads = task -> {
            Thread thread = new Thread(task, "Lightweight #" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        return Executors.newFixedThreadPool(this.threadCount, threads);
    }
}
