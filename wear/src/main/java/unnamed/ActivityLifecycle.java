package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.deskclock.R;

/**
 * A firing screen's ties to what fires: the screen attaches itself, goes immersive, and adds its
 * listener on the {@link FiringModel}, which hears the present state at once and every change
 * after. While the screen is visible ({@link #startTracking}) its content view is bound to the
 * model and the model ticks each second, so the shown times move on.
 */
public final class ActivityLifecycle {
    private final FiringModel model;
    private Activity activity;
    private TickScheduler ticker;

    public ActivityLifecycle(FiringModel model) {
        this.model = model;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** Keeps the screen on and shows it over the lock screen while something fires. */
    public void enterImmersive() {
        activity.setShowWhenLocked(true);
        activity.setTurnScreenOn(true);
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void addListener(FiringScreenListener listener) {
        model.addListener(listener);
        listener.onFiringChanged(model);
    }

    public void removeListener(FiringScreenListener listener) {
        model.removeListener(listener);
    }

    /** The screen became visible: its view shows what fires, and the times tick each second. */
    public void startTracking() {
        View content = activity.findViewById(R.id.multi_view);
        if (content instanceof FiringView) {
            ((FiringView) content).bind(activity, model);
        }
        ticker = new TickScheduler(model::notifyListeners, null, null, null);
        ticker.running = true;
        ((Runnable) ticker.tickRunnable).run();
    }

    public void stopTracking() {
        if (ticker != null) {
            ticker.running = false;
            ((android.os.Handler) ticker.handler).removeCallbacks((Runnable) ticker.tickRunnable);
            ticker = null;
        }
    }
}
