/*
 * Lifecycle callback that derives one foreground flag for the app from activity start and stop
 * events and reports changes to the foreground model's listeners. Each started activity's class is
 * recorded in startedActivities on start and removed on stop. Listeners hear true on the first
 * start while in the background, and false once the record is empty. Only onActivityStarted and
 * onActivityStopped do any work.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;

public final class ActivityForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The app's screen state model, whose record of started screens (hasStartedActivity, read by
     * the work-profile dialogs and the screensaver check) follows the same starts and stops. Its
     * foreground flag and listeners are not fed yet: the promo tooltips that flag lets through
     * still name ids of another resource table (AlarmDetailTooltipRunnable).
     */
    public ScreenStateModel screenState;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ClockFacade clockFacade = ClockFacade.INSTANCE;
        ThreadUtils.assertMainThread();
        ActivityTracker foregroundModel = clockFacade.app.activityTracker;
        foregroundModel.exemptActivities.add(activity.getClass());
        // Listeners are called only on the transition, so starting a second activity while already
        // in the foreground notifies nobody.
        if (!foregroundModel.isStarted) {
            foregroundModel.isStarted = true;
            List<BooleanListener> listeners = foregroundModel.listeners;
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onValueChanged(true);
            }
        }
        this.screenState.startedActivities.add(activity.getClass());
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ClockFacade clockFacade = ClockFacade.INSTANCE;
        ThreadUtils.assertMainThread();
        ActivityTracker foregroundModel = clockFacade.app.activityTracker;
        // Removal is by class, matching how onActivityStarted recorded the activity.
        foregroundModel.exemptActivities.remove(activity.getClass());
        // The app leaves the foreground only when no started activity remains and no configuration change is underway
        if (!activity.isChangingConfigurations() && foregroundModel.exemptActivities.isEmpty() && foregroundModel.isStarted) {
            foregroundModel.isStarted = false;
            List<BooleanListener> listeners = foregroundModel.listeners;
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onValueChanged(false);
            }
        }
        this.screenState.startedActivities.remove(activity.getClass());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
