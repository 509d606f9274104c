package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class BaseInjectedActivity extends ComponentActivityBase implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private final Object lock = new Object();
   public boolean injected = false;

   public BaseInjectedActivity() {
      ActivityInjector injector = new ActivityInjector(this, 10);
      this.m(injector);
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return HiltInjectionHelper.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object getComponent() {
      return this.getComponentManager().bZ();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getComponentManager().d();
   }

   @Override
   protected final void onDestroy() {
      super.onDestroy();
      this.getComponentManager().b();
   }

   /**
    * The volatile field lets the unlocked check see a fully built manager. The second check under
    * the lock ensures only one manager is ever created.
    */
   @Override
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }
}
