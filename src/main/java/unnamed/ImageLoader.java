/*
 * A queue for image requests: each added request is fetched and decoded on a small background
 * pool, and its result or failure is delivered on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ImageLoader {
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Queues the request and returns it; the callbacks run later on the main thread. */
    final ImageRequest add(ImageRequest request) {
        executor.execute(() -> {
            try {
                Bitmap bitmap = request.load();
                mainHandler.post(() -> request.listener.onLoaded(bitmap));
            } catch (RequestError error) {
                mainHandler.post(() -> request.errorListener.onError(error));
            }
        });
        return request;
    }
}
