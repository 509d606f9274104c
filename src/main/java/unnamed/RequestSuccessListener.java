/*
 * Receives the result of a finished network request on the main thread (the success side of a
 * request queue's callbacks).
 */
package unnamed;

interface RequestSuccessListener {
    void onLoaded(Object result);
}
