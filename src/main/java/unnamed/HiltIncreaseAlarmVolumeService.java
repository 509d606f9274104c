/*
 * Creates its dependency component lazily. In onCreate it fills two fields of the running
 * IncreaseAlarmVolumeService once, before the lifecycle base class starts.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;

import androidx.lifecycle.LifecycleService;

import com.android.deskclock.settings.silentsetting.lowvolume.IncreaseAlarmVolumeService;

import kotlin.coroutines.CoroutineContext;

public class HiltIncreaseAlarmVolumeService extends LifecycleService implements HasComponent {

    private volatile ServiceComponentKeeper componentManager;
    private final Object injectLock = new Object();
    private boolean injected = false;

    @Override
    public final ServiceComponentKeeper bY() {
        // Double-checked locking on injectLock, with componentManager volatile, makes concurrent
        // callers share one ServiceComponentKeeper.
        if (componentManager == null) {
            synchronized (injectLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentKeeper(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final void onCreate() {
        // The injected flag stops a second onCreate from replacing the fields.
        if (!injected) {
            injected = true;
            Object component = bZ();
            // This cast succeeds only when the running instance is an IncreaseAlarmVolumeService,
            // and the component must be a ServiceComponentHolder.
            IncreaseAlarmVolumeService service = (IncreaseAlarmVolumeService) this;
            AppGraph singletonComponent = ((ServiceComponentHolder) component).appComponent;
            service.notificationModel = (NotificationSupport) singletonComponent.notificationSupportProvider.get();
            service.blockingContext = (CoroutineContext) singletonComponent.blockingContextProvider.get();
        }
        super.onCreate();
    }
}
