package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.wearable.deskclock.firing.FiringAlarmActivity;

/**
 * Keeps a firing screen in step with what fires (on the main thread): kind 1, the alarm screen,
 * shows the first firing alarm and closes when no alarm fires; any other kind (the timer screen's
 * 0) closes when no timer fires.
 */
public final class FiringActivityListener implements FiringScreenListener {
    private final Activity activity;
    private final int kind;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FiringActivityListener(Activity activity, int kind) {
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
        if (kind == 1) {
            FiringData first = model.getFirstAlarm();
            if (first == null) {
                activity.finish();
            } else if (activity instanceof FiringAlarmActivity && ((FiringAlarmActivity) activity).alarmView != null) {
                ((FiringAlarmActivity) activity).alarmView.bind(activity, first);
            }
        } else if (model.getFiringTimersCount() == 0) {
            activity.finish();
        }
    }
}
