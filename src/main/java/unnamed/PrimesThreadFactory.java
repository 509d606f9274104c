/*
 * Creates non-daemon threads named Primes-1, Primes-2 and so on. Each thread runs its target
 * through a PriorityRunnable, which applies this factory's priority on the new thread before the
 * target starts.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class PrimesThreadFactory implements ThreadFactory {
  /**
   * Atomic, so concurrent newThread calls never hand out the same number.
   */
  private final AtomicInteger threadCounter = new AtomicInteger(1);
  private final String namePrefix;
  public final int priority;

  public PrimesThreadFactory(int priority) {
    this.priority = priority;
    this.namePrefix = "Primes";
  }

  @Override
  public final Thread newThread(Runnable target) {
    PriorityRunnable priorityRunnable = new PriorityRunnable(this, target);
    String prefix = namePrefix;
    int threadNumber = threadCounter.getAndIncrement();
    // The extra 12 characters cover the dash plus an int of up to 11 characters, such as
    // -2147483648.
    StringBuilder sb = new StringBuilder(prefix.length() + 12);
    sb.append(prefix);
    sb.append("-");
    sb.append(threadNumber);
    Thread newThread = new Thread(priorityRunnable, sb.toString());
    // A new Thread inherits daemon status from the creating thread, so this clears it when the
    // creator is a daemon.
    if (newThread.isDaemon()) {
      newThread.setDaemon(false);
    }
    return newThread;
  }
}
