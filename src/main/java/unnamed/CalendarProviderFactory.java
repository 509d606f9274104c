/*
 * Controller factory whose controllers are MediaControllerWrapper instances built from the given
 * context and browser client.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;

final class CalendarProviderFactory implements ControllerFactory {

    @Override
    public PlaybackController createController(Context context, MediaBrowserCompat client) {
        return new MediaControllerWrapper(context, client);
    }
}
