/*
 * ControllerFactory that builds a new NoopAlarmListener on each call, so its controllers never
 * send custom actions.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;

final class NoopListenerFactory implements ControllerFactory {
    public NoopListenerFactory() {}

    @Override
    public final PlaybackController createController(Context context, MediaBrowserCompat client) {
        return new NoopAlarmListener(context, client);
    }
}
