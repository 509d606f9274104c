/*
 * Receives the failure cause when a PendingResult fails.
 */
package unnamed;

public interface ErrorCallback2 {
    void onError(Throwable error);
}
