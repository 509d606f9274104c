/*
 * Puts one request onto the dispatcher's network queue when run. If the put is interrupted, the
 * request is not queued and the thread's interrupt flag is restored.
 */
package unnamed;

final class RequestEnqueueRunnable implements Runnable {

    public RequestEnqueueRunnable(RequestDispatcher queue, NetworkRequest request) {
        this.queue = queue;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            queue.networkQueue.put(request);
        } catch (InterruptedException e) {
            // Restore the interrupted status
           Thread.currentThread().interrupt();
        }
    }

    final RequestDispatcher queue;
    final NetworkRequest request;
}
