/*
 * Base BroadcastReceiver that gives subclasses a volatile registered flag, initially false, and a
 * lock object. Its own onReceive throws NullPointerException, so subclasses must override it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBase extends BroadcastReceiver
{
    public volatile boolean registered;
    public final Object lock;
    
    public ReceiverBase() {
        this.registered = false;
        this.lock = new Object();
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        throw null;
    }
}
