/*
 * Holds the log tag that the foreground-info body of WorkerSuspendLambda logs under.
 */
package unnamed;

public final class WorkForegroundTag {
   public static final String TAG = WorkLogger.createTag("WorkForegroundRunnable");
}
