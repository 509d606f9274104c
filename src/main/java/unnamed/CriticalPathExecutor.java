/*
 * Second background looper thread, "AlarmCriticalPath", kept separate from the alarm thread so
 * that its work never queues behind alarm work; post hands runnables to it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public final class CriticalPathExecutor {
   private static final HandlerThread thread = new HandlerThread("AlarmCriticalPath");
   public static final Handler handler;
   public static final Executor executor;

   static {
      thread.start();
      handler = new Handler(thread.getLooper());
      // With selector 1, HandlerExecutor posts to this class's handler, which is assigned on the
      // line above.
      executor = new HandlerExecutor(1);
   }

   public static void post(Runnable runnable) {
      executor.execute(runnable);
   }
}
