/*
 * Keeps only Alarm2 objects whose enabled flag equals the one fixed at construction. AlarmUriTask
 * uses it to prefer a match that is already in the requested state.
 */
package unnamed;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class AlarmEnabledPredicate implements Predicate {
    public final boolean enabled;

    public AlarmEnabledPredicate(boolean enabled) {
        this.enabled = enabled;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The cast is unchecked, so an input that is not an Alarm2 throws ClassCastException.
        return ((Alarm2) obj).enabled == enabled;
    }
}
