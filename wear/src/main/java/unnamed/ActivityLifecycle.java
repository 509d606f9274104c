package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A firing screen's ties to what fires: the screen attaches itself, goes immersive, and adds its
 * listener on the {@link FiringModel}, which hears the present state at once and every change
 * after.
 */
public final class ActivityLifecycle {
    private final FiringModel model;
    private Activity activity;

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

    public void addListener(AmbientListener listener) {
        model.addListener(listener);
        listener.onFiringChanged(model);
    }

    public void removeListener(AmbientListener listener) {
        model.removeListener(listener);
    }
}
