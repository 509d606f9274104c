package unnamed;

/**
 * The phases of application start-up, run in declaration order; each phase runs at most one
 * Initializer.
 */
public enum InitPhase {
    /** Sets up the process-wide model singletons that the activities, receivers and services read. */
    MODELS,
    /**
     * Gives the screens' process-wide registries (ClockRegistry, AppWidgetUpdater's screen state)
     * the app context and their state, so that any screen can be the process's first.
     */
    UI_REGISTRIES,
    /**
     * Gives the home-screen widget providers' registry (AppWidgetUpdater) its controllers, which
     * listen to the models set up before.
     */
    WIDGETS,
    /**
     * Joins the on-device search index (AppSearchController) to the alarm, timer and stopwatch
     * models set up before.
     */
    SEARCH_INDEX
}
