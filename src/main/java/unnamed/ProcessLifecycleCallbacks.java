/*
 * Fills a StartupTracker's first-activity marks from the application's activity lifecycle
 * callbacks. Created, started and resumed each take a TraceFactory trace only while their slot is
 * still null, so later activities never overwrite them. The first resume unregisters the
 * callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Records the first activity's onCreate, onStart and onResume in the start-up measure, then
 * unregisters itself from the application: only the first activity of the process counts.
 */
public final class ProcessLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final StartupTracker tracker;
    private final Application application;

    public ProcessLifecycleCallbacks(StartupTracker tracker, Application application) {
        this.tracker = tracker;
        this.application = application;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (this.tracker.firstActivityCreated == null) {
            this.tracker.firstActivityCreated = TraceFactory.create();
            // Stored with the first creation trace, so the name always belongs to the activity
            // whose creation was timed.
            this.tracker.firstActivityName = activity.getClass().getName();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (this.tracker.firstActivityStarted == null) {
            this.tracker.firstActivityStarted = TraceFactory.create();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (this.tracker.firstActivityResumed == null) {
            this.tracker.firstActivityResumed = TraceFactory.create();
        }
        // Runs on every resume that reaches it, but after the first the callbacks are gone. An
        // activity that is created but never resumed leaves them registered.
        this.application.unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * Pause, stop, save and destroy are not part of the start-up measure.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
