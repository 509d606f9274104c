package unnamed;

import com.google.android.wearable.deskclock.firing.FiringTimerActivity;

/** The firing timer screen's ambient changes, passed to its content view. */
public final class ActivityAmbientListener implements AmbientListener {
    private final FiringTimerActivity activity;
    private final int unusedCase;

    public ActivityAmbientListener(FiringTimerActivity activity, int unusedCase) {
        this.activity = activity;
        this.unusedCase = unusedCase;
    }

    @Override
    public void onEnterAmbient() {
        if (activity.timerView instanceof FiringView) {
            ((FiringView) activity.timerView).onEnterAmbient();
        }
    }

    @Override
    public void onExitAmbient() {
        if (activity.timerView instanceof FiringView) {
            ((FiringView) activity.timerView).onExitAmbient();
        }
    }
}
