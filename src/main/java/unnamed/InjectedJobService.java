package unnamed;
import kotlinx.coroutines.CoroutineScope;

import android.app.job.JobService;

import com.android.deskclock.alarms.AlarmJobService;

/**
 * Lazily creates the component manager and injects the AlarmJobService fields on the first
 * onCreate.
 */
public abstract class InjectedJobService extends JobService implements HasComponent {
    private final Object componentLock;
    private volatile ServiceComponentKeeper componentManager;
    private boolean injected;

    public InjectedJobService() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final ServiceComponentKeeper bY() {
        // Double-checked locking; the volatile field makes the new manager visible to other
        // threads.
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
        // Injection runs at most once per instance.
        if (!this.injected) {
            this.injected = true;
            // The cast assumes the concrete class is AlarmJobService; any other subclass throws
            // ClassCastException.
            AlarmJobService alarmJobService = (AlarmJobService) this;
            ServiceComponentHolder serviceComponentHolder = (ServiceComponentHolder) bZ();
            alarmJobService.backgroundScope = (CoroutineScope) serviceComponentHolder.backgroundScopeProvider.b();
            AppGraph appComponent = serviceComponentHolder.appComponent;
            alarmJobService.mainScope = (CoroutineScope) appComponent.mainScopeProvider.b();
            alarmJobService.stateProvider = ktp.a(appComponent.stateProvider);
            alarmJobService.notifierProvider = ktp.a(appComponent.notifierProvider);
            alarmJobService.clockProvider = ktp.a(appComponent.clockProvider);
            alarmJobService.alarmManagerProvider = ktp.a(appComponent.alarmManagerProvider);
            alarmJobService.pendingIntentProvider = ktp.a(appComponent.pendingIntentProvider);
            alarmJobService.alarmInstanceProvider = ktp.a(appComponent.alarmInstanceProvider);
            alarmJobService.ringtoneProvider = ktp.a(appComponent.ringtoneProvider);
            alarmJobService.componentProvider = ktp.a(appComponent.componentProvider);
        }
        // Fields are injected before super.onCreate runs.
        super.onCreate();
    }
}
