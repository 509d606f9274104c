package unnamed;

/**
 * The timer-starter widget's listener on the timer model: each change the model reports is told as
 * the kinds it holds (timers added, changed, removed), one call per kind.
 */
public interface TimerStarterCallback extends TimerCallback {
    void onTimerAdded();

    void onTimerUpdated();

    void onTimerRemoved();

    @Override
    default void onEvent(TimerChange change) {
        if (!change.added.isEmpty()) {
            onTimerAdded();
        }
        if (!change.changed.isEmpty()) {
            onTimerUpdated();
        }
        if (!change.removed.isEmpty()) {
            onTimerRemoved();
        }
    }
}
