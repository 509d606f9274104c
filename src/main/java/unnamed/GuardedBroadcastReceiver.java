/*
 * Receiver base with a volatile registered flag and a lock object for callers to coordinate on;
 * onReceive here only throws NullPointerException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GuardedBroadcastReceiver extends BroadcastReceiver {
    public volatile boolean registered = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        throw null;
    }
}
