/*
 * Receives the failure of a network request on the main thread (the error side of a request
 * queue's callbacks).
 */
package unnamed;

interface RequestErrorListener {
    void onError(RequestError error);
}
