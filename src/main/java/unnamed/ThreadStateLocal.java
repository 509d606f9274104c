/*
 * ThreadLocal whose first get() on a thread creates a ThreadLocalState and records it under that
 * thread in the registry's WeakHashMap. Locking on that map serializes concurrent first calls from
 * different threads.
 */
package unnamed;

final class ThreadStateLocal extends ThreadLocal {
  final ThreadStateMap registry;

  @Override
  protected final Object initialValue() {
    ThreadLocalState state = new ThreadLocalState();
    Thread thread = Thread.currentThread();
    synchronized (registry.threadStates) {
      registry.threadStates.put(thread, state);
    }
    return state;
  }

  public ThreadStateLocal(ThreadStateMap registry) {
    this.registry = registry;
  }
}
