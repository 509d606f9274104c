/*
 * ControllerFactory that builds a new NoopAlarmListener on each call, so its controllers never
 * send custom actions.
 */
package unnamed;

import android.content.Context;

final class NoopListenerFactory implements ControllerFactory {
    public NoopListenerFactory() {}

    @Override
    public final PlaybackController createController(Context context, MediaBrowserClient client) {
        return new NoopAlarmListener(context, client);
    }
}
