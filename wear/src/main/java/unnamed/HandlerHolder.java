package unnamed;

/** Makes a handler when its path or capability is first met. */
public interface HandlerHolder<T> {
    T get();
}
