package unnamed;

import java.util.function.Function;

/** An alarm instance's id (case 6 of DispatchingFunction): the key of instances grouped by id. */
public final class AlarmInstanceIdFunction implements Function {
    @Override
    public final Object apply(Object obj2) {
        return ((AlarmInstance2) obj2).instanceId;
    }
}
