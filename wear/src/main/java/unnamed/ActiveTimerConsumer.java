package unnamed;

import android.content.Context;

import com.google.android.wearable.deskclock.timer.TimerContinuityService;

import java.util.function.Consumer;

/**
 * At a locked boot (before the user unlocks): sets the active timer's alarm again, to the
 * receiver that runs in direct boot, at its fire time (a paused timer: its expiry).
 */
public final class ActiveTimerConsumer implements Consumer<TimerSnapshot> {
    private final TimerContinuityService service;
    private final String action;

    public ActiveTimerConsumer(TimerContinuityService service, String action) {
        this.service = service;
        this.action = action;
    }

    @Override
    public void accept(TimerSnapshot snapshot) {
        if (snapshot.state == TimerSnapshot.STATE_FIRING) {
            // it fired before the reboot and was not dismissed: it fires again now
            TimerStore.schedule((Context) service, System.currentTimeMillis(), service.buildPendingIntent(snapshot));
        } else {
            TimerStore.schedule((Context) service, TimerStore.alarmTime(snapshot), service.buildPendingIntent(snapshot));
        }
        CwLog.info("TimerContinuity", "%s: timer alarm set again for %s", action, snapshot);
    }
}
