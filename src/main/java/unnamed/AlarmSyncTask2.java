package unnamed;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One Runnable type carried three unrelated tasks (kind 0 is AlarmOperationPublishTask, kind 1
 * AlarmListApplyTask).
 * The fields are typed Object and mean different things per kind, so each constructor must pair
 * with the matching case in run().
 */
public final class AlarmSyncTask2 implements Runnable {

  public final Object owner;
  public final Object task;
  public final Object argument;
  public final long timeoutMillis;
  private final int kind;

  public AlarmSyncTask2(ExecutorHolder holder, Runnable runnable, BlockingExecutor owner, long timeout, TimeUnit argument, int kind) {
    super();
    this.kind = kind;
    this.task = runnable;
    this.owner = owner;
    this.timeoutMillis = timeout;
    this.argument = argument;
    // The holder is only null-checked here and is never stored.
    Objects.requireNonNull(holder);
  }

  // The kind set by the constructor selects which of the two tasks runs.
  @Override
  public final void run() {
    switch (this.kind) {
      // Kind 0, publishing an alarm operation to the watch, is AlarmOperationPublishTask; kind 1,
      // applying an alarm list after a layout pass, is AlarmListApplyTask.
      default:
        // Runs the task, then schedules this runnable again after the same delay.
        ((Runnable) this.task).run();
        final Object argument2 = this.argument;
        long timeout = this.timeoutMillis;
        final BlockingExecutor owner2 = (BlockingExecutor) this.owner;
        // Rescheduling happens only after the task returns, so the delay counts from the end of
        // one run. If the task throws, no further run is scheduled.
        PlacesUtils.addFailureCallback(owner2.schedule(this, timeout, (TimeUnit) argument2));
        break;
    }
  }
}
