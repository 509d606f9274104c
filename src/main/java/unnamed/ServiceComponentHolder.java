package unnamed;

import android.app.Service;

/**
 * The component of one service: the app's component (appComponent) plus the service it was made
 * for. Built by the service's ServiceComponentKeeper; the bases read the app-wide objects from appComponent.
 */
public final class ServiceComponentHolder {
    public final AppGraph appComponent;
    private final Service service;

    public ServiceComponentHolder(AppGraph appComponent, Service service) {
        this.appComponent = appComponent;
        this.service = service;
    }

    public final Service service() {
        return this.service;
    }
}
