package unnamed;

/** What the stopwatch screen's buttons and keys ask of its controller. */
public final class StopwatchPresenter {
    public final StopwatchController controller;

    public StopwatchPresenter(StopwatchController controller) {
        this.controller = controller;
    }

    public void start() {
        controller.start();
    }

    public void stop() {
        controller.stop();
    }

    public void reset() {
        controller.reset();
    }

    /** The start/pause toggle. */
    public void toggle() {
        if (controller.state.running) {
            stop();
        } else {
            start();
        }
    }
}
