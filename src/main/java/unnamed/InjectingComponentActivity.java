/*
 * Activity base that registers a RingtonePickerInjector as a context-available listener at
 * construction. It lazily creates one ActivityComponentKeeper per activity and calls the keeper's
 * d() in onCreate and b() in onDestroy, each after the superclass call. The default view-model
 * factory is wrapped by HiltInjectionHelper rather than replaced.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class InjectingComponentActivity extends ComponentActivityBase implements HasComponent {
  private volatile ActivityComponentKeeper componentManager;

  private final Object componentLock = new Object();

  public boolean injected;

  public InjectingComponentActivity() {
    this.injected = false;
    // Registered in the constructor so the injector (ActivityInjector kind 2, now
    // RingtonePickerInjector) runs once a context is available.
    addOnContextAvailableListener(new RingtonePickerInjector(this));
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
    // Calling bY() here creates the keeper on first use at the latest, so later bZ calls reuse the
    // same instance.
    this.bY().d();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.bY().b();
  }

  @Override
  public final ActivityComponentKeeper bY() {
    // Double-checked locking: the volatile field and componentLock ensure only one keeper is
    // created even when threads race on first access.
    if(this.componentManager == null) {
      synchronized(this.componentLock) {
        if(this.componentManager == null) componentManager = new ActivityComponentKeeper(this);
      }
    }

    return this.componentManager;
  }
}
