/*
 * Fixed-capacity stack of reusable objects. acquire pops the most recently released item, or
 * returns null when the pool is empty. release pushes items until 256 are held; any item beyond
 * that is dropped.
 */
package unnamed;

final class ObjectPool<T> {
  public final Object[] items = new Object[256];
  public int size;

  public ObjectPool() {
    super();
  }

  public final T acquire() {
    if (size > 0) {
      int index = --size;
      Object obj = items[index];
      items[index] = null;
      return (T)obj;
    }
    return null;
  }

  public final void release(T item) {
    int i = size;
    Object[] arr_object = items;
    if (i < 256) {
      arr_object[i] = item;
      size = i + 1;
    }
  }
}
