package unnamed;

final class ReloadTimerWidgetsContinuation
extends ContinuationImpl3 {
    Object result;
    int label;
    final TimerStarterWidgetController controller;

    public ReloadTimerWidgetsContinuation(TimerStarterWidgetController timerStarterWidgetController, lwi continuation) {
        super(continuation);
        this.controller = timerStarterWidgetController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label is set before reloadTimerWidgets is re-entered with this
        // continuation as its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.controller.reloadTimerWidgets(this);
    }
}
