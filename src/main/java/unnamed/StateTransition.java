/*
 * Pairs an alarm instance group from before a change with the group from after it, and exposes
 * derived values through six lazily computed fields. Each field wraps a TransitionDiff bound to
 * this object with its own selector. Kotlin's lazy computes each value on the first getValue and
 * returns the cached result after that, so the getters do no work until asked.
 */
package unnamed;
import kotlin.LazyKt;
import kotlin.Lazy;

import java.util.Arrays;
import java.util.List;

public final class StateTransition {

    public final AlarmInstanceGroup before;

    public final AlarmInstanceGroup after;

    /**
     * beforeLazy and afterLazy have no getters here, so callers read these fields directly.
     */
    public final Lazy beforeLazy;

    public final Lazy afterLazy;

    private final Lazy beforeItems;

    private final Lazy afterItems;

    private final Lazy beforeWarnings;

    private final Lazy afterWarnings;

    public StateTransition(AlarmInstanceGroup before, AlarmInstanceGroup after) {
        this.before = before;
        this.after = after;


        beforeLazy = LazyKt.lazy(new TransitionDiff(this, 16));


        afterLazy = LazyKt.lazy(new TransitionDiff(this, 17));


        beforeItems = LazyKt.lazy(new TransitionDiff(this, 18));


        afterItems = LazyKt.lazy(new TransitionDiff(this, 19));


        beforeWarnings = LazyKt.lazy(new TransitionDiff(this, 20));


        afterWarnings = LazyKt.lazy(new TransitionDiff(this, 1));
    }

    public final List getBeforeItems() {
        return (List) beforeItems.getValue();
    }

    public final List getAfterWarnings() {
        return (List) afterWarnings.getValue();
    }

    public final List getBeforeWarnings() {
        return (List) beforeWarnings.getValue();
    }

    public final List getAfterItems() {
        return (List) afterItems.getValue();
    }

    @Override
    public final String toString() {
        // Produces, for example, "Before state: A. After state: B.", using each group's toString.
        String str = String.format("Before state: %s. After state: %s.", Arrays.copyOf(new Object[]{before, after}, 2));
        NullChecks.checkExpressionValue(str, "format(...)");
        return str;
    }
}
