package unnamed;

import android.view.View;

import com.google.android.wearable.deskclock.firing.FiringTimersRoundView;

/** Moves a firing view's shown times on: each tick redraws its list of firing timers. */
public final class AmbientTicker implements Runnable {
    private final View view;

    public AmbientTicker(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view instanceof FiringTimersRoundView && ((FiringTimersRoundView) view).timerAdapter != null) {
            ((FiringTimersRoundView) view).timerAdapter.refresh();
        }
        view.invalidate();
    }
}
