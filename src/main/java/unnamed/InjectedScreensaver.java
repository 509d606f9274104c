package unnamed;

import android.service.dreams.DreamService;

import com.android.deskclock.Screensaver;

public class InjectedScreensaver extends DreamService implements HasComponent {
    private final Object componentLock = new Object();
    private volatile ServiceComponentKeeper componentManager;
    private boolean injected = false;

    // Created lazily with double-checked locking.
    @Override
    public final ServiceComponentKeeper bY() {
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
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to once per instance. It is set before the assignments, so if
        // one throws partway, the rest are never retried.
        if (!this.injected) {
            this.injected = true;
            // Field injection of the Screensaver from the singleton component.
            Object component = bZ();
            // Both casts assume this object is a Screensaver and the component is a
            // ServiceComponentHolder; otherwise a ClassCastException is thrown.
            Screensaver screensaver = (Screensaver) this;
            AppGraph singletonComponent = ((ServiceComponentHolder) component).appComponent;
            // The system starts the dream without any screen of the app: the UI registries its clock
            // drifts on are set up here, as the first activity or fragment component does.
            UiRegistryInitializer.ensureInitialized(singletonComponent);
            screensaver.clock = (Clock) singletonComponent.clockProvider.get();
            screensaver.sharedValue = singletonComponent.lifecycleContext();
            screensaver.sharedHolder = new SharedHolder(singletonComponent.lifecycleContext(), null);
            screensaver.eventTracker = (ClearcutEventTrackerImpl) singletonComponent.clearcutEventTrackerImplProvider.get();
            screensaver.screensaverModel = (ScreensaverModel) singletonComponent.screensaverModelProvider.get();
            screensaver.factoryValue = singletonComponent.pairSupplier().get();
            screensaver.alarmTextLayout = (AlarmTextLayout) singletonComponent.alarmTextLayoutProvider.get();
        }
        // Every field is assigned before DreamService.onCreate runs.
        super.onCreate();
    }
}
