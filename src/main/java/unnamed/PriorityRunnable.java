/*
 * Runs a task on the current thread after setting that thread's Android priority to the factory's
 * value. The priority call is skipped when the value equals THREAD_PRIORITY_DEFAULT.
 */
package unnamed;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
  public final PrimesThreadFactory factory;
  public final Runnable task;

  @Override
  public final void run() {
    PrimesThreadFactory factory = this.factory;
    Runnable task = this.task;
    int priority = factory.priority;
    if (priority != Process.THREAD_PRIORITY_DEFAULT) {
      // setThreadPriority changes the calling thread, so it takes effect only because this runs
      // inside the new thread and not in newThread.
      Process.setThreadPriority(priority);
    }
    task.run();
  }

  public PriorityRunnable(PrimesThreadFactory factory, Runnable task) {
    this.factory = factory;
    this.task = task;
  }
}
