package unnamed;

import java.util.concurrent.Executor;

/**
 * Reads the other classes' static handlers on each call, which loads those classes and starts
 * their threads on first use.
 */
final class HandlerExecutor implements Executor {
   private final int selector;

   public HandlerExecutor(int selector) {
      this.selector = selector;
   }

   // A non-zero selector posts to the critical-path thread, zero to the alarm thread.
   @Override
   public final synchronized void execute(Runnable r) {
      if (this.selector != 0) {
         CriticalPathExecutor.handler.post(r);
      } else {
         AlarmThread.handler.post(r);
      }
   }
}
