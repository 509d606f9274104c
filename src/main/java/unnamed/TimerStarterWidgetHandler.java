package unnamed;

/**
 * The timer-starter widgets' controller as its provider drives it (through DocumentFieldMapper's
 * kinds 8 to 10): a broadcast redraws the widgets at once, the first widget placed and the last one
 * removed reload them in the background.
 */
public interface TimerStarterWidgetHandler {
    /** Redraws every placed timer-starter widget now, on the calling (main) thread. */
    void updateTimerStarterWidgets();

    /** The first widget was placed: reloads the widgets in the background. */
    void refreshWidgets();

    /** The last widget was removed: reloads, so the stored widget count drops to zero. */
    void clearWidgets();
}
