package unnamed;

import android.os.Bundle;

import androidx.wear.ambient.AmbientModeSupport;

import com.google.android.wearable.deskclock.stopwatch.StopwatchRoundActivity;

/**
 * The stopwatch screen in ambient mode: the controls and ring fade out and the time is redrawn once
 * a minute only; leaving ambient brings them back and the ticks resume.
 */
public final class StopwatchAmbientCallback extends AmbientModeSupport.AmbientCallback {
    private final StopwatchRoundActivity activity;

    public StopwatchAmbientCallback(StopwatchRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        activity.presenter.controller.stopTicking();
        activity.hideUi(true);
    }

    @Override
    public void onUpdateAmbient() {
        activity.presenter.controller.stopTicking();
    }

    @Override
    public void onExitAmbient() {
        activity.showUi(true);
        StopwatchController controller = activity.presenter.controller;
        if (controller.state.running) controller.handler.post(controller.tickRunnable);
    }
}
