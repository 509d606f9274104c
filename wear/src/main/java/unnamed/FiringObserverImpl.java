package unnamed;

import com.google.android.wearable.deskclock.firing.FiringTimersRoundView;

/** Refreshes the firing timers' list when they change or tick. */
public final class FiringObserverImpl implements FiringObserver {
    private final FiringTimersRoundView view;

    public FiringObserverImpl(FiringTimersRoundView view) {
        this.view = view;
    }

    @Override
    public void onFiringChanged(FiringModel model) {
        if (view.timerAdapter != null) {
            view.timerAdapter.refresh();
        }
    }
}
