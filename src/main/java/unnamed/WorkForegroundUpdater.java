/*
 * Groups a progress store, the work-spec store and a task runner. The foreground-info body of
 * WorkerSuspendLambda builds its update task with this updater and takes the executor it runs on
 * from taskExecutor.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater implements ForegroundInfoUpdater {
   static {
      WorkLogger.createTag("WMFgUpdater");
   }

   public final ProgressStore progressDao;
   public final WorkSpecStore workSpecDao;
   public final TaskRunner taskExecutor;

   public WorkForegroundUpdater(WorkDatabase database, WorkSpecStore workSpecDao, TaskRunner taskExecutor) {
      this.workSpecDao = workSpecDao;
      this.taskExecutor = taskExecutor;
      this.progressDao = database.B();
   }
}
