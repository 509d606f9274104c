package unnamed;

import android.content.BroadcastReceiver;

/** The base of the watch's injected receivers (they inject themselves at the start of onReceive). */
public abstract class BaseReceiver extends BroadcastReceiver {
}
