/*
 * Stateless singleton Callable that returns ClockFacade.listWorkflows(). IndexableBuilder passes
 * it to Analytics.call to load the alarm list.
 */
package unnamed;

import java.util.concurrent.Callable;

final class StateCallable implements Callable {
    static final Callable stateCallable;

    @Override
    public final Object call() {
        return ClockFacade.INSTANCE.listWorkflows();
    }

    static {
        stateCallable = new StateCallable();
    }

    private StateCallable() {
    }
}
