package unnamed;

import java.util.WeakHashMap;

public final class ThreadStateMap {
  /**
   * Weak keys let an entry drop once its thread is collected.
   */
  public final WeakHashMap<Thread, ThreadLocalState> threadStates = new WeakHashMap();

  public ThreadStateMap() {
    // The thread-local is created but not kept.
    new ThreadStateLocal(this);
  }
}
