package unnamed;

import java.util.List;

/**
 * Applies an alarm list to GastownAlarmFragment once the RecyclerView has finished computing its
 * layout (applyAlarms posts it then, with the same generation). Moved out of AlarmSyncTask2, which
 * held it as its kind 1.
 */
public final class AlarmListApplyTask implements Runnable {

  public final Object owner;
  public final Object task;
  public final Object argument;
  public final long timeoutMillis;

  public AlarmListApplyTask(GastownAlarmFragment owner, AlarmInstanceGroup task,
      List argument, long timeoutMillis) {
    super();
    this.owner = owner;
    this.task = task;
    this.argument = argument;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final void run() {
        Object fragment = this.owner;
        Object task = this.task;
        Object argument = this.argument;
        long timeoutMillis = this.timeoutMillis;
        final AlarmInstanceGroup alarmGroup = (AlarmInstanceGroup) task;
        ((GastownAlarmFragment) fragment)
            .applyAlarms(alarmGroup, (List) argument, timeoutMillis);
  }
}
