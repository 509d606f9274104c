/*
 * Receives the failure cause when a PendingResult fails.
 */
package unnamed;

public interface ResultErrorCallback {
    void onError(Throwable error);
}
