package unnamed;

import android.app.Application;
import android.app.Service;
import com.google.common.base.Preconditions;

/**
 * The component manager of an injected service: builds the service's component (a
 * ServiceComponentHolder over the application's component) on first use and keeps it while the
 * service lives. Services inject themselves in onCreate, when their application is set.
 */
public final class ServiceComponentKeeper {
    private final Service service;
    private final Object componentLock = new Object();
    private volatile ServiceComponentHolder component;

    public ServiceComponentKeeper(Service service) {
        this.service = service;
    }

    /** The service's component, built on first use. */
    public final Object bZ() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    private ServiceComponentHolder createComponent() {
        Application application = this.service.getApplication();
        Preconditions.checkState(application instanceof BaseApplication,
                "Hilt service must be attached to the app's Application. Found: "
                        + (application == null ? null : application.getClass()));
        return new ServiceComponentHolder(((BaseApplication) application).generatedComponent(), this.service);
    }
}
