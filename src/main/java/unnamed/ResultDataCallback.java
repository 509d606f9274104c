/*
 * Receives the data of a successful Result once a callback is registered.
 */
package unnamed;

public interface ResultDataCallback<T> {
    void onResult(T result);
}
