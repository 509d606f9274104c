package unnamed;

import androidx.wear.ambient.AmbientModeSupport;

import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

/** The countdown in ambient mode: its buttons and ring go, and come back when it leaves. */
public final class TimerAmbientCallback extends AmbientModeSupport.AmbientCallback {
    private final TimerCountdownActivity activity;

    public TimerAmbientCallback(TimerCountdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnterAmbient(android.os.Bundle ambientDetails) {
        activity.hideControls(false);
    }

    @Override
    public void onExitAmbient() {
        activity.showControls(false);
    }
}
