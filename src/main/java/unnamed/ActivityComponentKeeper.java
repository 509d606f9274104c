package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * The component manager of an injected activity: builds the activity's component (an
 * ActivityGraph over the application's component) on first use and keeps it while the activity
 * lives. The activity calls d() from onCreate and b() from onDestroy.
 */
public final class ActivityComponentKeeper {
    private final Activity activity;
    private final Object componentLock = new Object();
    private volatile ActivityGraph component;

    public ActivityComponentKeeper(Activity activity) {
        this.activity = activity;
    }

    /** The activity's component, built on first use. */
    public final Object bZ() {
        return e();
    }

    public final ActivityGraph e() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    /** onCreate: the activity has its context, so its component can be (and is) built now. */
    public final void d() {
        e();
    }

    /**
     * onDestroy: an activity that finishes for good drops its component; one destroyed for a
     * configuration change is recreated as a new activity with a new manager anyway.
     */
    public final void b() {
        if (this.activity.isFinishing()) {
            synchronized (this.componentLock) {
                this.component = null;
            }
        }
    }

    private ActivityGraph createComponent() {
        Application application = this.activity.getApplication();
        if (!(application instanceof BaseApplication)) {
            throw new IllegalStateException(
                    "Injected activities must be attached to the app's Application, found: "
                            + (application == null ? null : application.getClass()));
        }
        return new ActivityGraph(((BaseApplication) application).generatedComponent(), this.activity);
    }
}
