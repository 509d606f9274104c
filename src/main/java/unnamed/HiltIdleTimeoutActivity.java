/*
 * Gives IdleTimeoutActivity the same component wiring as the plain Hilt activity base: an
 * ActivityComponentKeeper created lazily on the first bY call, its d called after onCreate and its
 * b after onDestroy, and bZ delegating to the keeper. The constructor registers an
 * ActivityInjector built with 5, which runs once a context becomes available.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class HiltIdleTimeoutActivity extends IdleTimeoutActivity implements HasComponent {
   private volatile ActivityComponentKeeper component;
   private final Object lock = new Object();
   public boolean injected = false;

   public HiltIdleTimeoutActivity() {
      super();
      addOnContextAvailableListener(new ActivityInjector(this, 5));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return HiltInjectionHelper.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object bZ() {
      Object generated = this.bY().bZ();
      return generated;
   }

   @Override
   public final ActivityComponentKeeper bY() {
      // Double-checked locking: the volatile field makes the unlocked read safe, and the recheck
      // under the lock ensures only one keeper is ever stored.
      if (this.component == null) {
         Object monitor = this.lock;
         synchronized(monitor) {
            if (this.component == null) {
               this.component = new ActivityComponentKeeper(this);
            }
         }
      }

      ActivityComponentKeeper manager = this.component;
      return manager;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The keeper's d is called only after the superclass has finished its own onCreate work.
      this.bY().d();
   }

   @Override
   protected final void onDestroy() {
      super.onDestroy();
      // b runs after super.onDestroy, so the keeper is released last.
      this.bY().b();
   }
}
