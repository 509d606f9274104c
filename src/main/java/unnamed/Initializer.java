package unnamed;

/** One step of application start-up, run once in its InitPhase by DeskClockApplication.onCreate. */
public interface Initializer {
    void run();
}
