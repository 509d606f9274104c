/*
 * Gives the widget's city service its dependencies once, before the service's own onCreate runs.
 * onCreate reads the application graph through the component keeper, which bY makes lazily, and
 * sets the service's context and clock settings repository.
 */
package unnamed;

import android.widget.RemoteViewsService;

import com.android.alarmclock.DigitalAppWidgetCityService;

/**
 * Injection base for DigitalAppWidgetCityService: before the service's onCreate it is given the
 * application context and the clock settings, which its city list factories read.
 */
public abstract class CityServiceBase extends RemoteViewsService implements HasComponent {
    private volatile ServiceComponentKeeper componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override
    public final ServiceComponentKeeper bY() {
        // Double-checked locking: the volatile field lets later calls skip the lock once a keeper
        // exists, and the second check inside the lock keeps two racing threads from each making
        // one.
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
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            final AppGraph appComponent = ((ServiceComponentHolder) this.bZ()).appComponent;
            final DigitalAppWidgetCityService service = (DigitalAppWidgetCityService) this;
            service.context = appComponent.application;
            service.controller = (ClockSettingsRepository) appComponent.clockSettingsRepositoryProvider.get();
        }
        super.onCreate();
    }
}
