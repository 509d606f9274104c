/*
 * Takes all controller behavior from MediaControllerWrapper except sendCustomAction, whose empty
 * override discards every type, content and event.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;

/**
 * Ignores all custom actions.
 */
final class NoopAlarmListener extends MediaControllerWrapper {
    public NoopAlarmListener(Context context, MediaBrowserCompat client) {
        super(context, client);
    }

    @Override
    public final void sendCustomAction(ActionType type, String content, String event) {
    }
}
