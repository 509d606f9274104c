/*
 * Broadcast receiver base carrying a volatile isRegistered flag, starting false, and a public lock
 * object.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseAlarmReceiver extends BroadcastReceiver {

    public volatile boolean isRegistered = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        throw null;
    }
}
