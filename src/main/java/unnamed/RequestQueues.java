/*
 * Creates the request queues the app sends its network requests through.
 */
package unnamed;

import android.content.Context;

final class RequestQueues {
    private RequestQueues() {}

    /** A new image request queue; each caller keeps its own and drops it when done. */
    static ImageLoader newQueue(Context context) {
        return new ImageLoader();
    }
}
