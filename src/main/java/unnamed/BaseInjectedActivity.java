/*
 * Activity base that lazily creates one ActivityComponentKeeper per instance and ties it to the
 * activity's lifecycle: bY() builds the keeper on first use, onCreate calls its d() and onDestroy
 * calls its b(). The default view-model factory is wrapped by HiltInjectionHelper, and bZ()
 * forwards to the keeper's bZ().
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

/** Injection base of InternalUriDispatcherActivity: its fields are injected (ActivityInjector kind 10) once a context is available. */
public class BaseInjectedActivity extends ComponentActivityBase implements HasComponent {
   private volatile ActivityComponentKeeper componentManager;
   private final Object lock = new Object();
   public boolean injected = false;

   public BaseInjectedActivity() {
      ActivityInjector injector = new ActivityInjector(this, 10);
      addOnContextAvailableListener(injector);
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
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.bY().d();
   }

   @Override
   protected final void onDestroy() {
      super.onDestroy();
      this.bY().b();
   }

   @Override
   public final ActivityComponentKeeper bY() {
      // This is double-checked locking. The volatile field makes a keeper built under the lock
      // visible to other threads, and the second null check inside the lock stops two racing
      // callers from each building a keeper.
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
