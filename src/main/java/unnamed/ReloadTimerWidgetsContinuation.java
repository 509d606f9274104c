/*
 * Keeps the state of a suspended reloadTimerWidgets call on controller; when resumed, it stores
 * the result and calls that method again with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class ReloadTimerWidgetsContinuation
extends ContinuationImpl {
    Object result;
    int label;
    final TimerStarterWidgetController controller;

    public ReloadTimerWidgetsContinuation(TimerStarterWidgetController timerStarterWidgetController, Continuation continuation) {
        super(continuation);
        this.controller = timerStarterWidgetController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label marks the call as a resumption, so reloadTimerWidgets can tell it
        // from a fresh start while the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.controller.reloadTimerWidgets(this);
    }
}
