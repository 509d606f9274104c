/*
 * Controller factory whose controllers are MediaControllerWrapper instances built from the given
 * context and browser client.
 */
package unnamed;

import android.content.Context;

final class CalendarProviderFactory implements ControllerFactory {

    @Override
    public PlaybackController createController(Context context, MediaBrowserClient client) {
        return new MediaControllerWrapper(context, client);
    }
}
