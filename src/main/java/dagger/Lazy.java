package dagger;

/**
 * A value computed on the first get() and returned by every later one (dagger's Lazy; the dagger
 * runtime is not among the build's libraries, and this interface is all of it that the code uses).
 */
public interface Lazy<T> {
    T get();
}
