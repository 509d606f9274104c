package unnamed;

import android.content.BroadcastReceiver;

/** A broadcast receiver whose fields the app's component fills (it calls Injector.injectReceiver first thing). */
public abstract class InjectingReceiver extends BroadcastReceiver {
}
