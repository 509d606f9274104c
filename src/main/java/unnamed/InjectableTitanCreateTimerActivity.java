package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

/** Activity that lazily creates its component manager. */
public class InjectableTitanCreateTimerActivity extends IdleTimeoutActivity implements HasComponent {
   private volatile ActivityComponentKeeper componentManager;
   private final Object componentLock = new Object();
   public boolean injected = false;

   public InjectableTitanCreateTimerActivity() {
      // Its injector (ActivityInjector kind 7, now TitanCreateTimerInjector) is registered during
      // construction, before onCreate runs; InjectableAppCompatActivity registers kind 8.
      addOnContextAvailableListener(new TitanCreateTimerInjector(this));
   }

   @Override
   public final Object bZ() {
      return componentManager()
              .bZ();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate; onDestroy likewise calls b() only after super.onDestroy.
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
      // Double-checked locking: volatile lets the unlocked read see a fully built manager, and the
      // locked recheck stops two threads each creating one.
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
