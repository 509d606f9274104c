/*
 * Service base that lazily creates one ServiceComponentKeeper. On the first onCreate, it fills the
 * dependency fields of the AlarmService it must be, then runs Service.onCreate.
 */
package unnamed;

import android.app.Service;

import com.android.deskclock.alarms.AlarmService;
import dagger.internal.DoubleCheck;

public abstract class InjectedAlarmService extends Service implements HasComponent {
    private final Object componentLock;
    private volatile ServiceComponentKeeper componentManager;
    private boolean injected;

    public InjectedAlarmService() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final ServiceComponentKeeper bY() {
        // Double-checked creation: only one keeper even if first calls race.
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
        // The flag limits injection to one pass per instance.
        if (!this.injected) {
            this.injected = true;
            // The cast assumes this instance is an AlarmService; any other subclass fails here
            // with ClassCastException.
            AlarmService alarmService = (AlarmService) this;
            AppGraph appComponent = ((ServiceComponentHolder) bZ()).appComponent;
            // DoubleCheck.lazy defers each dependency to its first get() and then returns that
            // same object.
            alarmService.stateProvider = DoubleCheck.lazy(appComponent.stateProvider);
            alarmService.notifierProvider = DoubleCheck.lazy(appComponent.notifierProvider);
            alarmService.settingsProvider = DoubleCheck.lazy(appComponent.settingsProvider);
            alarmService.wakeLockProvider = DoubleCheck.lazy(appComponent.wakeLockProvider);
            alarmService.ringtoneProvider = DoubleCheck.lazy(appComponent.ringtoneProvider);
            alarmService.componentProvider = DoubleCheck.lazy(appComponent.componentProvider);
        }
        super.onCreate();
    }
}
