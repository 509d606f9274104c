package unnamed;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One Runnable type carries two unrelated tasks (a third, kind 0, is AlarmOperationPublishTask).
 * The fields are typed Object and mean different things per kind, so each constructor must pair
 * with the matching case in run().
 */
public final class AlarmSyncTask2 implements Runnable {

  public final Object owner;
  public final Object task;
  public final Object argument;
  public final long timeoutMillis;
  private final int kind;

  public AlarmSyncTask2(GastownAlarmFragment owner, AlarmInstanceGroup task,
      List argument, long timeoutMillis, int kind) {
    super();
    this.kind = kind;
    this.owner = owner;
    this.task = task;
    this.argument = argument;
    this.timeoutMillis = timeoutMillis;
  }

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
      // Kind 0, publishing an alarm operation to the watch, is AlarmOperationPublishTask.
      case 1:
        Object fragment = this.owner;
        Object task = this.task;
        Object argument = this.argument;
        long timeoutMillis = this.timeoutMillis;
        final AlarmInstanceGroup alarmGroup = (AlarmInstanceGroup) task;
        ((GastownAlarmFragment) fragment)
            .applyAlarms(alarmGroup, (List) argument, timeoutMillis);
        break;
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
