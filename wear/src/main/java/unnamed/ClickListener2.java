package unnamed;

import android.view.View;

import com.google.android.wearable.deskclock.common.AppComponent;
import com.google.android.wearable.deskclock.firing.FiringTimersRoundView;

/** The firing timers' dismiss button: dismisses them all through the app's firing controller. */
public final class ClickListener2 implements View.OnClickListener {
    private final FiringTimersRoundView view;
    private final int unusedCase;

    public ClickListener2(FiringTimersRoundView view, int unusedCase) {
        this.view = view;
        this.unusedCase = unusedCase;
    }

    @Override
    public void onClick(View v) {
        ((FiringController) AppComponent.get(v.getContext()).firingControllerProvider.get()).dismissTimer();
    }
}
