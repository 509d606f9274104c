package unnamed;

/**
 * Delivers one parsed result or error to its request on the delivery executor. It then finishes
 * the request unless the response is intermediate.
 */
final class ResponseDeliveryRunnable implements Runnable {

    public ResponseDeliveryRunnable(NetworkRequest request, ParsedResponse response, Runnable runnable) {
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // If this request has canceled, finish it and don't deliver.
        if (this.request.isCanceled()) {
            this.request.finish("canceled-at-delivery");
            return;
        }

        // Deliver a normal response or error, depending.
        if (response.isSuccess()) {
            this.request.deliverResponse(response.result);
        } else {
            NetworkRequest request = this.request;
            Event error = response.error;
            ErrorListener errorListener;
            // The listener is read under the request lock, but the callback itself runs after the
            // lock is released.
            synchronized (request.lock) {
                errorListener = request.errorListener;
            }
            // A request with no error listener drops the error.
            if (errorListener != null) {
                errorListener.onError(error);
            }
        }

        // If this is an intermediate response, add a marker, otherwise we're done
        // and the request can be finished.
        if (response.intermediate) {
            this.request.addMarker("intermediate-response");
        } else {
            this.request.finish("done");
        }

        // If we have been provided a post-delivery runnable, run it.
        if (runnable != null) {
            // Runs last, after the request has been marked or finished.
            runnable.run();
        }
    }

    private final NetworkRequest request;
    private final ParsedResponse response;
    private final Runnable runnable;
}
