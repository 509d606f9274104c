/*
 * Factory that builds a new MediaControllerWrapper for each request, passing the context and the
 * media browser client straight through.
 */
package unnamed;

import android.support.v4.media.MediaBrowserCompat;

import android.content.Context;

final class ConnectionFactory implements ControllerFactory {
    public ConnectionFactory() {
    }

    @Override
    public final PlaybackController createController(Context context, MediaBrowserCompat client) {
        return new MediaControllerWrapper(context, client);
    }
}
