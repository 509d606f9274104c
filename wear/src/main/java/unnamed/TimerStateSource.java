package unnamed;

import android.content.Context;

import java.util.Optional;

/** Where the countdown screen reads its timer: the store's active timer, and whether it fires. */
public final class TimerStateSource {
    private final Context context;
    private final TimerNotifier timerNotifier;
    public final TimerStore timerStore;

    public TimerStateSource(Context context, TimerNotifier timerNotifier, TimerStore timerStore) {
        this.context = context;
        this.timerNotifier = timerNotifier;
        this.timerStore = timerStore;
    }

    public Optional<TimerSnapshot> current() {
        return timerStore.getActiveTimer();
    }

    public boolean isFiring() {
        return timerNotifier.isFiring();
    }
}
