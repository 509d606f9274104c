package unnamed;

/** One firing timer: its companion id (-1 for the watch's own), fire time and label. */
public final class FiringTimer {
    public final int timerId;
    public final long fireTime;
    public final String label;

    public FiringTimer(int timerId, long fireTime, String label) {
        this.timerId = timerId;
        this.fireTime = fireTime;
        this.label = label;
    }

    /** Time left to the fire time: below 0 once it fired (the time since then). */
    public long getRemainingTime() {
        return fireTime - System.currentTimeMillis();
    }
}
