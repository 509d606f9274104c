/*
 * Passes parsed responses and errors for network requests to an executor built over an Android
 * Handler, where a ResponseDeliveryRunnable performs the delivery. Before queuing a response, the
 * request is marked delivered and gets a marker. An error is wrapped in a ParsedResponse first and
 * does not mark the request delivered.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorDelivery {
    private final Executor executor;

    public ExecutorDelivery(Handler handler) {
        executor = new HandlerExecutor(handler, 1);
    }

    public final void postResponse(NetworkRequest<?> request, ParsedResponse<?> response) {
        postResponseWithCallback(request, response, null);
    }

    public final void postResponseWithCallback(NetworkRequest<?> request, ParsedResponse<?> response, Runnable r) {
        // The request is marked delivered when the response is posted, before the runnable runs on
        // the handler's thread.
        request.markDelivered();
        request.addMarker("post-response");
        executor.execute(new ResponseDeliveryRunnable(request, response, r));
    }

    public final void postError(NetworkRequest<?> request, Event event) {
        request.addMarker("post-error");
        ParsedResponse<?> response = ParsedResponse.fromError(event);
        executor.execute(new ResponseDeliveryRunnable(request, response, null));
    }
}
