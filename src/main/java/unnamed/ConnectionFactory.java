/*
 * Factory that builds a new MediaControllerWrapper for each request, passing the context and the
 * media browser client straight through.
 */
package unnamed;

import android.content.Context;

final class ConnectionFactory implements ControllerFactory {
    public ConnectionFactory() {
    }

    @Override
    public final PlaybackController createController(Context context, MediaBrowserClient client) {
        return new MediaControllerWrapper(context, client);
    }
}
