package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The timer's side of firing: makes the store's timer fire (it joins the firing model, the firing
 * timer screen opens and the firing service rings), tells whether it fires, and stops or dismisses
 * it. It is the firing controller's {@code timerDismisser}: a user's dismiss tells the phone of each
 * of its timers (through TimerManagerService, which then dismisses here what still fires) and ends
 * the firing here at once; the watch's own timer is deleted only when it is one of those that fire.
 */
public final class TimerController {
    static final String FIRING_TIMER_ACTIVITY = "com.google.android.wearable.deskclock.firing.FiringTimerActivity";

    private final Context context;
    private final TimerStore timerStore;
    private final FiringController firingController;

    public TimerController(Context context, TimerStore timerStore, FiringController firingController) {
        this.context = context;
        this.timerStore = timerStore;
        this.firingController = firingController;
        firingController.timerDismisser = this::dismissByUser;
    }

    /** The timer ran out (timerId -1: the watch's own; else the phone's). */
    public void fire(int timerId, long fireTime, String label) {
        if (timerId == -1) {
            timerStore.markFiring();
        }
        CwLog.info("CwFiringUi", "Timer firing: id %d, label %s", timerId, label);
        firingController.model.addFiringTimer(new FiringTimer(timerId, fireTime, label));
        showFiringTimers();
        firingController.updateService();
    }

    /** Opens the firing screen again (on top) while timers fire. */
    public void showFiringTimers() {
        if (!isActive()) {
            return;
        }
        context.startActivity(new Intent()
                .setComponent(new ComponentName(context.getPackageName(), FIRING_TIMER_ACTIVITY))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** The timers that fire now (the timer tile lists them). */
    public java.util.List<FiringTimer> getActiveTimers() {
        return firingController.model.getFiringTimers();
    }

    public boolean isActive() {
        return firingController.model.getFiringTimersCount() > 0;
    }

    /** Stops the firing (the timer itself was already removed). */
    public void stop() {
        firingController.model.setFiringTimersCount(0);
        firingController.updateService();
    }

    /** Dismisses the timers that still fire here (the phone was already told). */
    public void dismiss() {
        if (isActive()) {
            endFiring();
            firingController.updateService();
        }
    }

    /** A phone's timer was dismissed there: it stops firing here (the watch's own keeps firing). */
    public void dismissCompanion(int timerId) {
        if (firingController.model.removeFiringTimer(timerId)) {
            firingController.updateService();
        }
    }

    private void dismissByUser() {
        for (FiringTimer timer : firingController.model.getFiringTimers()) {
            if (timer.timerId != -1) {
                context.startService(new Intent("com.google.android.deskclock.send_message")
                        .setComponent(new ComponentName(context.getPackageName(),
                                "com.google.android.wearable.deskclock.timer.TimerManagerService"))
                        .putExtra("alarm_message_path", "/dismiss_timer")
                        .putExtra("timer_id", timer.timerId));
            }
        }
        endFiring();
    }

    /** Ends the firing timers here; the watch's own timer is deleted only when it is one of them. */
    private void endFiring() {
        for (FiringTimer timer : firingController.model.getFiringTimers()) {
            if (timer.timerId == -1) {
                timerStore.delete();
                break;
            }
        }
        firingController.model.setFiringTimersCount(0);
    }
}
