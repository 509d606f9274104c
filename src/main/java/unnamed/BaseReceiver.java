package unnamed;

import android.content.BroadcastReceiver;

/**
 * The injection base of a receiver whose fields the app's component sets on its first broadcast
 * (the receiver checks injected, then injects under injectedLock).
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    public volatile boolean injected;
    public final Object injectedLock = new Object();
}
