/*
 * Base activity that registers a permissions injector at construction and ties a lazily built
 * ComponentHolder to its lifecycle, creating it after super.onCreate and destroying it after
 * super.onDestroy. The public injected flag starts false for injectors to check and set.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class InjectableActivity2 extends IdleTimeoutActivity implements ComponentOwner {
  private volatile ComponentHolder componentManager;
  private final Object secretComponentManagerLock;
  public boolean injected;

  public InjectableActivity2() {
    secretComponentManagerLock = new Object();
    injected = false;
    InjectableActivity2 activity2 = this;
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    addOnContextAvailableListener(new PermissionsActivityInjector(activity2));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltInjectionHelper.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object getGeneratedComponent() {
    return componentManager().getGeneratedComponent();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    componentManager().create();
  }

  @Override
  protected final void onDestroy() {
    super.onDestroy();
    componentManager().destroy();
  }

  @Override
  public final ComponentHolder componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the volatile field plus this lock ensure only one ComponentHolder
      // is built even if several threads ask at once.
      synchronized (secretComponentManagerLock) {
        if (componentManager == null) {
          componentManager = new ComponentHolder(this);
        }
      }
    }
    return componentManager;
  }

}
