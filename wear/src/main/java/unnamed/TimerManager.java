package unnamed;

/**
 * The notification actions' view of the timer: pause, resume, reset and delete go to the store;
 * {@link #context} and {@link #controller} are what the notifier is shown with.
 */
public final class TimerManager {
    public final Object context;
    public final Object controller;
    private final TimerStore timerStore;

    public TimerManager(android.content.Context context, TimerController controller, TimerStore timerStore) {
        this.context = context;
        this.controller = controller;
        this.timerStore = timerStore;
    }

    public boolean isPaused() {
        return timerStore.isPaused();
    }

    public void togglePause() {
        if (timerStore.isPaused()) {
            timerStore.resume();
        } else {
            timerStore.pause();
        }
    }

    public void reset() {
        timerStore.reset();
    }

    public void delete() {
        timerStore.delete();
    }
}
