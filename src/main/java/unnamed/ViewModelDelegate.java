/*
 * Lifecycle, saved-state and view-model owner acting for a FragmentHost. ensureInitialized builds
 * its lifecycle registry and saved-state controller on the first request for the lifecycle, view
 * model store or saved-state registry. That same step restores saved state and runs the supplied
 * initializer once. View model factories and creation extras come from the host, its arguments and
 * the Application found by unwrapping the host's application context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

public final class ViewModelDelegate implements LifecycleOwner, SavedStateOwner, ViewModelOwner {
   private DefaultFactoryProvider defaultFactory;
   public LifecycleRegistry lifecycleRegistry = null;
   public SavedStateController savedStateController = null;
   private final FragmentHost host;
   private final ViewModelStore viewModelStore;
   private final Runnable initializer;

   public ViewModelDelegate(FragmentHost host, ViewModelStore viewModelStore, Runnable initializer) {
      this.host = host;
      this.viewModelStore = viewModelStore;
      this.initializer = initializer;
   }

   @Override
   public final DefaultFactoryProvider getDefaultViewModelProviderFactory() {
      FragmentHost host = this.host;
      DefaultFactoryProvider factory = host.getDefaultViewModelProviderFactory();
      // A host factory other than the host's own default is used as is and cached; only the
      // default case falls through to building a factory here.
      if (!factory.equals(host.hostDefaultFactory)) {
         this.defaultFactory = factory;
         return factory;
      }
      if (this.defaultFactory == null) {
         Context context = host.requireContext().getApplicationContext();
         // Unwraps ContextWrapper layers until an Application is found; a context that is not a
         // wrapper ends the search with null, which the factory receives as is.
         while (true) {
            Application application;
            if (context instanceof ContextWrapper) {
               if (!(context instanceof Application)) {
                  context = ((ContextWrapper) context).getBaseContext();
                  continue;
               }
               application = (Application) context;
            } else {
               application = null;
            }
            this.defaultFactory = new DefaultViewModelFactory(application, host, host.arguments);
            break;
         }
      }
      return this.defaultFactory;
   }

   @Override
   public final ViewModelStore getViewModelStore() {
      this.ensureInitialized();
      return this.viewModelStore;
   }

   @Override
   public final CreationExtras getDefaultViewModelCreationExtras() {
      FragmentHost host = this.host;
      Context context = host.requireContext().getApplicationContext();

      Application application;
      while (true) {
         if (!(context instanceof ContextWrapper)) {
            application = null;
            break;
         }

         if (context instanceof Application) {
            application = (Application) context;
            break;
         }

         context = ((ContextWrapper) context).getBaseContext();
      }

      // The application entry is added only when one was found; the owner and saved-state entries
      // are always added, and the arguments only when not null.
      MutableCreationExtras extras = new MutableCreationExtras();
      if (application != null) {
         extras.put(ViewModelKeys.APPLICATION_KEY, application);
      }

      extras.put(CreationExtrasKeys.VIEW_MODEL_OWNER_KEY, host);
      extras.put(CreationExtrasKeys.SAVED_STATE_OWNER_KEY, this);
      Bundle arguments = host.arguments;
      if (arguments != null) {
         extras.put(CreationExtrasKeys.DEFAULT_ARGS_KEY, arguments);
      }

      return extras;
   }

   @Override
   public final SavedStateRegistry getSavedStateRegistry() {
      this.ensureInitialized();
      return (SavedStateRegistry) this.savedStateController.savedStateRegistry;
   }

   /**
    * ensureInitialized must have run first: the registry stays null until then, and this call
    * would throw NullPointerException.
    */
   final void addLifecycleObserver(LifecycleObserver observer) {
      this.lifecycleRegistry.addObserver(observer);
   }

   final void ensureInitialized() {
      // A null registry marks the delegate as not yet set up, so these steps run once. The
      // registry and controller exist before the restore, and the initializer runs last with saved
      // state already restored.
      if (this.lifecycleRegistry == null) {
         this.lifecycleRegistry = new LifecycleRegistry(this);
         SavedStateController controller = SavedStateSupport.create(this);
         this.savedStateController = controller;
         controller.performRestore();
         this.initializer.run();
      }
   }

   @Override
   public final LifecycleRegistry getLifecycle() {
      this.ensureInitialized();
      return this.lifecycleRegistry;
   }
}
