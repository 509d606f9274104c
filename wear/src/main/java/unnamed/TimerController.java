package unnamed;

/**
 * The timer's side of the firing controller: makes the store's timer fire, tells whether it fires,
 * and stops or dismisses it.
 */
public final class TimerController {
    private final TimerStore timerStore;
    private final FiringController firingController;

    public TimerController(TimerStore timerStore, FiringController firingController) {
        this.timerStore = timerStore;
        this.firingController = firingController;
    }

    /** The timer ran out (timerId -1: the watch's own; else the phone's). */
    public void fire(int timerId, long fireTime, String label) {
        if (timerId == -1) {
            timerStore.markFiring();
        }
        firingController.fireTimer(timerId, fireTime, label);
    }

    public boolean isActive() {
        return firingController.isTimerFiring();
    }

    /** Stops the firing (the timer itself was already removed). */
    public void stop() {
        firingController.stopTimers();
    }

    /** Dismisses the firing timers here (the phone was already told). */
    public void dismiss() {
        firingController.dismissLocalTimers();
    }
}
