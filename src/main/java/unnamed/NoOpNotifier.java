/*
 * A media controller whose sendCommand is empty, so every command sent to it is dropped.
 */
package unnamed;

import android.content.Context;

/**
 * A {@link SessionMediaController} that ignores all commands.
 */
final class NoOpNotifier extends SessionMediaController {


    public NoOpNotifier(Context context, MediaOptions providerType) {
        super(context, providerType);
    }


    @Override
    public final void sendCommand(ShortcutType type, String intentString, String dataString) {

    }

}
