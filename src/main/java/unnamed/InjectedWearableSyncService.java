/*
 * Base JobIntentService that creates a ServiceComponentKeeper lazily and injects the
 * WearableSyncService subclass's fields from the app-wide component. On the first onCreate it
 * fills the CapabilityClient and MessageClient fields from that component's providers, then calls
 * the superclass onCreate. The injected flag limits this to one fill per instance, and bZ always
 * goes through bY, so the keeper exists before any component is read.
 */
package unnamed;

import androidx.core.app.JobIntentService;

import com.android.deskclock.WearableSyncService;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.MessageClient;

public abstract class InjectedWearableSyncService extends JobIntentService implements HasComponent {
    private final Object componentLock = new Object();
    private volatile ServiceComponentKeeper componentManager;
    private boolean injected = false;

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    // Created lazily with double-checked locking.
    @Override
    public final ServiceComponentKeeper bY() {
        // The field is volatile, so the unlocked read sees a fully built keeper; the re-check
        // under the lock ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentKeeper(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onCreate() {
        // Injection runs before super.onCreate, so both client fields are set before the base
        // class's onCreate starts.
        if (!this.injected) {
            this.injected = true;
            // Field injection of the WearableSyncService from the singleton component.
            Object component = bZ();
            // Concrete subclasses must be WearableSyncService, and the component must be a
            // ServiceComponentHolder, or the casts throw.
            WearableSyncService service = (WearableSyncService) this;
            AppGraph singletonComponent = ((ServiceComponentHolder) component).appComponent;
            service.apiClient = (CapabilityClient) singletonComponent.apiClientProvider.get();
            service.secondaryApiClient = (MessageClient) singletonComponent.secondaryApiClientProvider.get();
        }
        super.onCreate();
    }
}
