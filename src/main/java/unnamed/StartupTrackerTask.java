package unnamed;

/**
 * The start-up measure's main-thread steps, picked by id. Id 0 runs on the first main-loop turn
 * after the Application's onCreate: an activity created before it means the process was started
 * for that activity.
 */
public final class StartupTrackerTask implements Runnable {
    private final StartupTracker tracker;
    private final int id;

    public StartupTrackerTask(StartupTracker tracker, int id) {
        this.tracker = tracker;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                this.tracker.startedByActivity = this.tracker.firstActivityCreated != null;
                return;
            default:
                throw new IllegalStateException("Unknown start-up step " + this.id);
        }
    }
}
