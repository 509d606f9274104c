/*
 * Stateless Callable, shared through the static instance, whose call returns the listWorkflows
 * result of the ClockFacade singleton.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class InstanceStateCallable implements Callable {
    @Override
    public final Object call() {
        return ClockFacade.INSTANCE.listWorkflows();
    }

    public static final Callable instance = new InstanceStateCallable();

    private InstanceStateCallable() {
        super();
    }
}
