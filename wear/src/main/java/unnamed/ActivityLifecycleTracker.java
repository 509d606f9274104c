/*
 * Forwards each activity's lifecycle events to a StartupTimes: a create goes to its
 * onActivityCreated, a start to its attach, and a resume asks it whether the measurement is
 * complete. The pause, stop, save-state and destroy callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Records the first activity's create and resume for the start measurement, then unregisters. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final StartupTimes manager;
    private final Application application;

    public ActivityLifecycleTracker(StartupTimes manager, Application application) {
        this.manager = manager;
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        manager.onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        manager.attach(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The tracker stays registered until the StartupTimes returns true, so every resume before
        // that is still passed on; once it is true, no further callbacks reach this object.
        if (manager.onActivityResumed(activity)) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
