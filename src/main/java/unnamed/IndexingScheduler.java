package unnamed;

/** Rebuilds the on-device search index of the clock's alarms, timers and stopwatch. */
public interface IndexingScheduler {
    void reindex();
}
