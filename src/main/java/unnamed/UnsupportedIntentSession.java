package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/** The session given for an intent the app does not handle: it offers the user nothing. */
public final class UnsupportedIntentSession implements ActionSession {
    @Override
    public final PendingIntent execute(Bundle arguments) {
        Logger2.warn("unsupported intent, arguments: %s", arguments);
        return null;
    }
}
