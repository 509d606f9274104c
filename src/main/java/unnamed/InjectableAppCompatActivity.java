package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

/** Activity that lazily creates its component manager. */
public class InjectableAppCompatActivity extends IdleTimeoutActivity implements HasComponent {
   private volatile ActivityComponentKeeper componentManager;
   private final Object componentLock = new Object();
   public boolean injected = false;

   public InjectableAppCompatActivity() {
      // Its injector (ActivityInjector kind 8, now TitanViewTimersInjector) is registered at
      // construction; InjectableTitanCreateTimerActivity registers kind 7.
      addOnContextAvailableListener(new TitanViewTimersInjector(this));
   }

   @Override
   public final Object bZ() {
      return componentManager()
              .bZ();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate; onDestroy calls b() only after super.onDestroy.
      componentManager()
              .d();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      componentManager()
              .b();
   }

   /** Creates the component manager once, guarded by a lock. */
   @Override
   public final ActivityComponentKeeper bY() {
      // Double-checked locking: the volatile field makes the unlocked read safe, and the second
      // check inside the lock keeps creation to one instance.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new ActivityComponentKeeper(this);
            }
         }
      }
      return componentManager;
   }

   /** The component manager, under the name the injector and the lifecycle calls use. */
   public final ActivityComponentKeeper componentManager() {
      return bY();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return HiltInjectionHelper.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
