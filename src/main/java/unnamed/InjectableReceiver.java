/*
 * Broadcast receiver base that exposes a volatile injected flag and a shared lock object to
 * subclasses.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InjectableReceiver extends BroadcastReceiver {
   public volatile boolean injected = false;
   public final Object lock = new Object();

   @Override
   public void onReceive(Context context, Intent intent) {
      throw null;
   }
}
