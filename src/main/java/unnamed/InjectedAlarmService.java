package unnamed;

import android.app.Service;

import com.android.deskclock.alarms.AlarmService;

/**
 * Same lazy manager and one-time injection as the job service, targeting AlarmService.
 */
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
        // Double-checked locking on a volatile field creates exactly one manager.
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
        if (!this.injected) {
            this.injected = true;
            // The cast fails with ClassCastException for any subclass other than AlarmService.
            AlarmService alarmService = (AlarmService) this;
            AppGraph appComponent = ((ServiceComponentHolder) bZ()).appComponent;
            alarmService.stateProvider = ktp.a(appComponent.stateProvider);
            alarmService.notifierProvider = ktp.a(appComponent.notifierProvider);
            alarmService.settingsProvider = ktp.a(appComponent.settingsProvider);
            alarmService.wakeLockProvider = ktp.a(appComponent.wakeLockProvider);
            alarmService.ringtoneProvider = ktp.a(appComponent.ringtoneProvider);
            alarmService.componentProvider = ktp.a(appComponent.componentProvider);
        }
        super.onCreate();
    }
}
