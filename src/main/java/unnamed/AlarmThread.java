/*
 * Owns one background looper thread named "Alarm", started when the class loads, and exposes its
 * Handler, its Looper and an Executor that posts onto it. Work reaches that thread either without
 * waiting, through execute, or by waiting for its result, through callOnAlarmThread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class AlarmThread {
   private static final HandlerThread thread = new HandlerThread("Alarm");
   public static final Handler handler;
   public static final Executor executor;

   static {
      // The thread must be started before getLooper is called, because HandlerThread.getLooper
      // returns null for a thread that is not yet running.
      thread.start();
      handler = new Handler(thread.getLooper());
      executor = new HandlerExecutor(0);
   }

   public static Looper getLooper() {
      return thread.getLooper();
   }

   // Runs the callable on the alarm thread and blocks until it has finished.
   public static Object callOnAlarmThread(Callable callable) {
      // If this ran on the alarm thread, task.get would block the very thread that has to run the
      // task, so the caller's thread is checked first.
      ThreadUtils.assertNotMainOrAlarmThread();
      FutureTask task = new FutureTask<>(callable);
      Executor exec = executor;
      exec.execute(task);

      try {
         return task.get();
      } catch (ExecutionException | InterruptedException e) {
         // A failure inside the callable arrives as the cause of the ExecutionException, which is
         // wrapped unchecked here.
         throw new RuntimeException(e);
      }
   }

   public static void execute(Runnable runnable) {
      Executor exec = executor;
      exec.execute(runnable);
   }
}
