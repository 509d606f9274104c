/*
 * Lazily creates one ServiceComponentKeeper per service. On the first onCreate, it injects a
 * settings provider into the AlarmsListenerService subclass before the platform onCreate runs. The
 * cast fails for any other subclass, and the keeper's component must be a ServiceComponentHolder.
 */
package unnamed;

import com.android.deskclock.wearable.alarmsync.service.AlarmsListenerService;
import com.google.android.gms.wearable.WearableListenerService;

public class AlarmsListenerServiceBase extends WearableListenerService implements HasComponent {

  private volatile ServiceComponentKeeper component;
  private final Object componentLock = new Object();
  @Override
  public final Object bZ() {
    return bY().bZ();
  }

  @Override
  public final ServiceComponentKeeper bY() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside it keeps two racing threads from creating two keepers.
    if (component == null) {
        synchronized (componentLock) {
            if (component == null) {
                component = new ServiceComponentKeeper(this);
            }
        }
    }
    return component;
  }

  private boolean injected = false;

  @Override
  public final void onCreate() {
    if (!injected) {
      injected = true;
      Object componentHolder = bZ();
      AlarmsListenerService serviceInstance = (AlarmsListenerService) this;
      ServiceComponentHolder componentHolderImpl = (ServiceComponentHolder) componentHolder;
      Object settingsFactoryObj = componentHolderImpl.appComponent.settingsProviderFactory;
      SettingsProviderFactory settingsFactoryTyped = (SettingsProviderFactory) settingsFactoryObj;
      serviceInstance.settingsProvider = settingsFactoryTyped.get();
    }
    super.onCreate();
  }
}
