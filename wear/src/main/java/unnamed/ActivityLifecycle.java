package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.google.android.deskclock.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The firing screen's life: it shows over the lock screen and turns the screen on, binds its
 * content view to what fires while it is visible (the times tick each second), closes when nothing
 * fires any more, and passes ambient changes to its listeners.
 */
public final class ActivityLifecycle {
    private final FiringController firingController;
    private final List<AmbientListener> listeners = new CopyOnWriteArrayList<>();
    private Activity activity;
    private FiringModel model;
    private TickScheduler ticker;
    private final Consumer<Integer> countObserver = count -> {
        if (count == 0 && activity != null) {
            activity.finish();
        }
    };

    public ActivityLifecycle(FiringController firingController) {
        this.firingController = firingController;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void enterImmersive() {
        activity.setShowWhenLocked(true);
        activity.setTurnScreenOn(true);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void addListener(AmbientListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AmbientListener listener) {
        listeners.remove(listener);
    }

    public void dispatchAmbient(boolean ambient) {
        for (AmbientListener listener : listeners) {
            if (ambient) listener.onEnterAmbient(); else listener.onExitAmbient();
        }
    }

    /** The screen became visible: its view shows what fires, or it closes when nothing does. */
    public void startTracking() {
        if (!firingController.isTimerFiring()) {
            activity.finish();
            return;
        }
        model = new FiringModel(firingController);
        View content = activity.findViewById(R.id.multi_view);
        if (content instanceof FiringView) {
            ((FiringView) content).bind(activity, model);
        }
        firingController.timerCount.observe(countObserver);
        ticker = new TickScheduler(model::notifyObservers, null, null, null);
        ticker.running = true;
        ((Runnable) ticker.tickRunnable).run();
    }

    public void stopTracking() {
        firingController.timerCount.removeObserver(countObserver);
        if (ticker != null) {
            ticker.running = false;
            ((android.os.Handler) ticker.handler).removeCallbacks((Runnable) ticker.tickRunnable);
            ticker = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }
}
