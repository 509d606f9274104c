/*
 * JobService base that lazily creates one ServiceComponentKeeper. On the first onCreate, it
 * injects the AlarmJobService subclass's fields from the service component and the app graph, then
 * calls JobService.onCreate.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;

import android.app.job.JobService;

import com.android.deskclock.alarms.AlarmJobService;
import dagger.internal.DoubleCheck;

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
        // Volatile field plus a second null check under componentLock: one keeper per instance
        // even if first calls race.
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
        // Set before injecting, so the block runs once per instance.
        if (!this.injected) {
            this.injected = true;
            // Fails with ClassCastException unless this instance is an AlarmJobService.
            AlarmJobService alarmJobService = (AlarmJobService) this;
            ServiceComponentHolder serviceComponentHolder = (ServiceComponentHolder) bZ();
            // Both coroutine scopes are fetched now: the background scope from the service-level
            // holder and the main scope from the app graph.
            alarmJobService.backgroundScope = (CoroutineScope) serviceComponentHolder.backgroundScopeProvider.b();
            AppGraph appComponent = serviceComponentHolder.appComponent;
            alarmJobService.mainScope = (CoroutineScope) appComponent.mainScopeProvider.b();
            // The remaining dependencies are wrapped in DoubleCheck.lazy, so each is created on
            // its first get() and reused afterwards.
            alarmJobService.stateProvider = DoubleCheck.lazy(appComponent.stateProvider);
            alarmJobService.notifierProvider = DoubleCheck.lazy(appComponent.notifierProvider);
            alarmJobService.clockProvider = DoubleCheck.lazy(appComponent.clockProvider);
            alarmJobService.alarmManagerProvider = DoubleCheck.lazy(appComponent.alarmManagerProvider);
            alarmJobService.pendingIntentProvider = DoubleCheck.lazy(appComponent.pendingIntentProvider);
            alarmJobService.alarmInstanceProvider = DoubleCheck.lazy(appComponent.alarmInstanceProvider);
            alarmJobService.ringtoneProvider = DoubleCheck.lazy(appComponent.ringtoneProvider);
            alarmJobService.componentProvider = DoubleCheck.lazy(appComponent.componentProvider);
        }
        super.onCreate();
    }
}
