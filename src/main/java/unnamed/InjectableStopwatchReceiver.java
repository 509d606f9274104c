/*
 * Base receiver holding injection state. Its own onReceive always throws, so a subclass must
 * override it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InjectableStopwatchReceiver extends BroadcastReceiver {

    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Always throws NullPointerException, so subclasses must override onReceive.
        throw null;
    }
}
