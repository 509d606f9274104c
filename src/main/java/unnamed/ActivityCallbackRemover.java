/*
 * A deferred task that unregisters the given lifecycle callbacks from the application when run. It
 * holds both references so the removal can happen later, apart from the code that registered them.
 */
package unnamed;

import android.app.Application;

final class ActivityCallbackRemover implements Runnable {
    final Application application;
    final Application.ActivityLifecycleCallbacks callbacks;

    public ActivityCallbackRemover(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
