/*
 * Runs at most one submitted task, and only once an activity has resumed or the tracker's activity
 * count is above zero. When neither holds, execute stores the task as pending. onResume first
 * unregisters from the tracker, then runs the pending task, or records the resume so that later
 * execute calls run their task directly. Both paths lock on the executor.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executor;

final class ActivityBoundExecutor implements Executor, ResumeListener {
  /**
   * Set only by execute while deferring; a second deferred task replaces the first, and only the
   * latest one can run.
   */
  private Runnable pendingTask;

  private boolean resumed;

  private boolean running;
  private final ActivityTracker lifecycle;

  private final void runGuarded(Runnable task) {
    if (running) {
      return; // A task has already run
    }

    // Set before the task runs and never cleared, so a call that comes back in from inside the
    // task is ignored too.
    running = true;

    task.run();
  }


  @Override
  public final void onResume(Activity activity) {
    lifecycle.removeListener(this);
    synchronized (this) {
      Runnable cur = pendingTask;
      if (cur != null) {
        runGuarded(cur);
        pendingTask = null;
      } else {
        resumed = true;
      }
    }
  }

  @Override
  public final void execute(Runnable task) {
    synchronized (this) {
      if (!resumed) {
        ActivityCounter counter = lifecycle.monitor.counter;
        int mode = ActivityCounter.mode;
        if (counter.count.get() <= 0) {
          pendingTask = task;
          return;
        }
      }
      runGuarded(task);
    }
  }

  public ActivityBoundExecutor(ActivityTracker lifecycle) {
    this.lifecycle = lifecycle;
  }
}
