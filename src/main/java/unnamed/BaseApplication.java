package unnamed;

import android.app.Application;

import com.android.deskclock.DeskClockApplication;

/**
 * Base of DeskClockApplication: builds the application component once, from the subclass's
 * createComponent(), and injects the application's providers before its onCreate body reads them.
 */
public abstract class BaseApplication extends Application implements ComponentSupplier, HasComponent {
    private final Object componentLock = new Object();
    private volatile AppGraph component;
    private boolean injected = false;

    /** The application component, built on first use. */
    public final AppGraph generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = (AppGraph) createComponent().get();
                }
            }
        }
        return this.component;
    }

    /** The application is its own component manager. */
    @Override
    public final Object bY() {
        return this;
    }

    /** The application component, which the injected receivers and services take their objects from. */
    @Override
    public final Object bZ() {
        return generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            generatedComponent().injectDeskClockApplication((DeskClockApplication) this);
        }
    }
}
