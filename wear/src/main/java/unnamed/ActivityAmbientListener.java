package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps a firing screen in step with what fires (on the main thread): the timer screen closes
 * when no timer fires. (The alarm screen's kind is written with the alarms.)
 */
public final class ActivityAmbientListener implements AmbientListener {
    private final Activity activity;
    private final int kind;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ActivityAmbientListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFiringChanged(FiringModel model) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(() -> onFiringChanged(model));
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (model.getFiringTimersCount() == 0) {
            activity.finish();
        }
    }
}
