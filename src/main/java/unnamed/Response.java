/*
 * The outcome of a music-app remote call that PendingResult holds: data on success, or the cause
 * of the failure.
 */
package unnamed;

public interface Response<T> {
    /** The delivered data; null for a failure. */
    T getData();

    /** The failure cause; null for a success. */
    Throwable getError();

    boolean isSuccessful();
}
