/*
 * Clears the owner's cache whenever the observed content changes. Its Handler binds to the
 * constructing thread's Looper, so it must be created on a thread that has one.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

final class PromoSettingsObserver extends ContentObserver {
   final AppContainer owner;

   public PromoSettingsObserver(AppContainer owner) {
      super(new Handler());
      this.owner = owner;
   }

   @Override
   public final void onChange(boolean selfChange) {
      super.onChange(selfChange);
      this.owner.cache.clear();
   }
}
