package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseClockReceiver extends BroadcastReceiver
{
    /**
     * Both fields are left for subclasses to use. The volatile flag makes writes visible across
     * threads without taking lock.
     */
    public volatile boolean receiving;
    public final Object lock;
    
    public BaseClockReceiver() {
        this.receiving = false;
        this.lock = new Object();
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Subclasses handle the broadcast; this base implementation is not meant to be reached.
        throw null;
    }
}
