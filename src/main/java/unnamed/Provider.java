package unnamed;

/** Supplies instances of T on demand, as the component's bindings do. */
public interface Provider<T> {
    T get();
}
