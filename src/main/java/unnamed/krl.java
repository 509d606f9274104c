package unnamed;

/**
 * A lazily computed value (dagger's Lazy under its shrunk name): b() computes the value on the first
 * call and returns that same value on every later call.
 */
public interface krl {
    Object b();
}
