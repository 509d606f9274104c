package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Drives what fires (one for the app): the FiringService is told the counts, the notification
 * text and whether to ring and vibrate; when nothing fires any more the service is sent to the
 * background. Timers: the firing timers live in the {@link FiringModel}; {@link #timerDismisser}
 * is what dismisses them (the timer model, TimerController, sets it). (The alarms' part is written
 * with the alarms.)
 */
public final class FiringController {
    static final String FIRING_SERVICE = "com.google.android.wearable.deskclock.firing.FiringService";

    private final Context context;
    public final FiringModel model;
    /** Dismisses the firing timers; the default only clears their count. */
    public volatile Runnable timerDismisser;

    public FiringController(Context context, FiringModel model) {
        this.context = context;
        this.model = model;
        this.timerDismisser = () -> model.setFiringTimersCount(0);
    }

    public void dismissTimer() {
        timerDismisser.run();
        updateService();
    }

    /** The firing screen's own dismiss (stem key, leaving the screen): alarms first, else timers. */
    public void dismissFiring() {
        if (model.getFiringTimersCount() > 0) {
            dismissTimer();
        }
    }

    /** Tells the FiringService what fires now, or sends it to the background when nothing does. */
    public void updateService() {
        int timers = model.getFiringTimersCount();
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), FIRING_SERVICE));
        if (timers == 0) {
            context.startService(intent.setAction("com.google.android.deskclock_firing_service_background"));
            return;
        }
        intent.setAction("com.google.android.deskclock_firing_service_foreground")
                .putExtra("firing_alarms_count", 0)
                .putExtra("firing_timers_count", timers);
        intent.putExtra("should_play_ringtone", true).putExtra("should_vibrate_device", true);
        // the timer's notification text: the last timer that ran out
        java.util.List<FiringTimer> firing = model.getFiringTimers();
        FiringTimer last = firing.get(firing.size() - 1);
        intent.putExtra("firing_timer_label", last.label).putExtra("firing_timer_fire_time", last.fireTime);
        context.startService(intent);
    }
}
