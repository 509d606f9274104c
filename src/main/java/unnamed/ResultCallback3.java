/*
 * Receives the data of a successful Result once a callback is registered.
 */
package unnamed;

public interface ResultCallback3<T> {
    void onResult(T result);
}
