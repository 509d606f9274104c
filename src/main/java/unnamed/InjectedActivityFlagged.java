/*
 * Base activity that creates its ActivityComponentKeeper lazily, with double-checked locking on a
 * volatile field, and calls the keeper's d() after onCreate and its b() after onDestroy. A
 * SwitchRunnable added in the constructor runs once the context is available. View model factories
 * are routed through HiltInjectionHelper.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

/**
 * Hilt activity base that creates its component manager lazily; it finishes itself after its idle
 * timeout (IdleTimeoutActivity).
 */
public class InjectedActivityFlagged extends IdleTimeoutActivity implements HasComponent {

  public boolean paused;
  private final Object componentLock;
  private volatile ActivityComponentKeeper componentManager;

  public InjectedActivityFlagged() {
    paused = false;
    componentLock = new Object();
    addOnContextAvailableListener(new SwitchRunnable(this, 18));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltInjectionHelper.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object bZ() {
    return bY().bZ();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bY().d();
  }

  @Override
  protected final void onDestroy() {
    super.onDestroy();
    bY().b();
  }

  @Override
  public final ActivityComponentKeeper bY() {
    // The unlocked check avoids locking after creation, and the locked check ensures only one
    // keeper is made.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentKeeper(this);
        }
      }
    }
    return componentManager;
  }
}
