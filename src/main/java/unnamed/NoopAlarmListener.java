/*
 * Takes all controller behavior from MediaControllerWrapper except sendCustomAction, whose empty
 * override discards every type, content and event.
 */
package unnamed;

import android.content.Context;

/**
 * Ignores all custom actions.
 */
final class NoopAlarmListener extends MediaControllerWrapper {
    public NoopAlarmListener(Context context, MediaBrowserClient client) {
        super(context, client);
    }

    @Override
    public final void sendCustomAction(ActionType type, String content, String event) {
    }
}
