package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Carries the timer over a reboot: a running or paused timer gets its alarm again (one whose time
 * passed while the watch was off fires at once); one that was firing fires again.
 */
public final class BootRestorer {
    private final Context context;
    private final TimerStore timerStore;
    private final TimerNotifier timerNotifier;

    public BootRestorer(Context context, TimerStore timerStore, TimerNotifier timerNotifier) {
        this.context = context;
        this.timerStore = timerStore;
        this.timerNotifier = timerNotifier;
    }

    public void restore(TimerSnapshot snapshot) {
        CwLog.info("TimerContinuity", "Restoring %s", snapshot);
        if (snapshot.state == TimerSnapshot.STATE_FIRING) {
            timerNotifier.sendFireIntent(new Intent("com.google.android.deskclock.ACTION_FIRE_TIMER")
                    .putExtra("timer_label", snapshot.label)
                    .putExtra("timer_fire_time", snapshot.fireTime.toEpochMilli()));
        } else {
            timerStore.schedule(snapshot);
        }
    }
}
