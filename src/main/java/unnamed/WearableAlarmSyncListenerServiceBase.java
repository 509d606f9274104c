/*
 * Lazily creates one ServiceComponentKeeper per service. On the first onCreate, it gives the
 * WearableAlarmSyncListenerService subclass a ScreenStateModel from the app component's provider
 * before the platform onCreate runs.
 */
package unnamed;

import com.android.deskclock.wearable.alarmsync.service.WearableAlarmSyncListenerService;
import com.google.android.gms.wearable.WearableListenerService;

public class WearableAlarmSyncListenerServiceBase extends WearableListenerService implements HasComponent {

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
    // The flag keeps a repeated onCreate on the same instance from fetching and assigning the
    // model a second time.
    if (!injected) {
      injected = true;
      Object componentHolder = bZ();
      WearableAlarmSyncListenerService serviceInstance = (WearableAlarmSyncListenerService) this;
      ServiceComponentHolder componentHolderImpl = (ServiceComponentHolder) componentHolder;
      Object prefManagerObj = componentHolderImpl.appComponent.screenStateModelProvider.get();
      ScreenStateModel prefManagerTyped = (ScreenStateModel) prefManagerObj;
      serviceInstance.screenStateModel = prefManagerTyped;
    }
    super.onCreate();
  }
}
