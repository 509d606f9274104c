/*
 * Service base that creates one ServiceComponentKeeper lazily under a lock. In onCreate it injects
 * a TimerService's ringtone and settings fields before the superclass onCreate runs.
 */
package unnamed;

import android.app.Service;

import com.android.deskclock.timer.TimerService;

public abstract class TimerServiceBase extends Service implements HasComponent {
    /**
     * Volatile, so the unlocked check in bY sees only a fully built keeper.
     */
    private volatile ServiceComponentKeeper componentManager;
    private boolean injected;
    private final Object lock;

    public TimerServiceBase() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final ServiceComponentKeeper bY() {
        // Double-checked locking on a volatile field creates at most one ServiceComponentKeeper.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentKeeper(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object bZ() {
        return this.bY().bZ();
    }

    @Override
    public final void onCreate() {
        // onCreate is final, so subclasses cannot skip it. The flag keeps a repeated onCreate from
        // injecting twice.
        if (!this.injected) {
            this.injected = true;
            // The cast means the component must be a ServiceComponentHolder, and the cast below
            // means this must be a TimerService.
            final Object component = this.bZ();
            final TimerService timerService = (TimerService) this;
            final AppGraph appComponent = ((ServiceComponentHolder) component).appComponent;
            timerService.defaultRingtone = (DefaultRingtone) appComponent.defaultRingtoneProvider.get();
            timerService.alarmSettings = (DefaultTimerRepository) appComponent.alarmSettingsProvider.b();
        }
        super.onCreate();
    }
}
