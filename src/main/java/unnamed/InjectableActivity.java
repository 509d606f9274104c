/*
 * Activity base that lazily creates one ActivityComponentKeeper per activity and routes component
 * lookups, view model factories and the create and destroy callbacks through it.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class InjectableActivity extends IdleTimeoutActivity implements HasComponent {
   private volatile ActivityComponentKeeper componentManager;
   private final Object lock = new Object();
   public boolean injected = false;

   public InjectableActivity() {
      this.addOnContextAvailableListener(new SwitchRunnable(this, 20));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return HiltInjectionHelper.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object bZ() {
      return this.bY().bZ();
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Runs only after super.onCreate has completed.
      this.bY().d();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.bY().b();
   }

   @Override
   public final ActivityComponentKeeper bY() {
      // Double-checked locking: the volatile field lets a fully built keeper be read without
      // locking, and the second check under the lock stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentKeeper(this);
            }
         }
      }
      return this.componentManager;
   }
}
