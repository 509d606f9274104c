/*
 * Wraps one task for SerialExecutor. The finally block schedules the next task even when this one
 * throws, so the queue never stalls behind a failure.
 */
package unnamed;

final class ReleasingTask implements Runnable {
    private final SerialExecutor executor;
    private final Runnable task;

    @Override
    public void run() {
        SerialExecutor executor = this.executor;
        Runnable task = this.task;
        try {
            task.run();
        } finally {
            executor.scheduleNext();
        }
    }

    public ReleasingTask(SerialExecutor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
