/*
 * Tests stream elements against one of several conditions chosen by an int mode set at
 * construction. The element type depends on the mode: most modes read Alarm2 or AlarmInstance2
 * fields, mode 1 checks a Long and mode 4 an AlarmRow. negate, or and and are overridden, but each
 * branch delegates to the Predicate default, so composing works the same whatever the mode.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

import java.util.function.Predicate;

/** Filters for alarm and alarm instance streams, chosen by mode. */
public final class SwitchPredicate implements Predicate {
    /**
     * Fixed for the predicate's life; any int is accepted, and values without a case in test fall
     * to the default branch.
     */
    private final int mode;

    public SwitchPredicate(int mode) {
        this.mode = mode;
    }

    /**
     * Each mode casts the element to the type its stream carries, so passing the wrong element
     * type throws ClassCastException. Several modes share a test: 0 and 18 read wakeup, 5 and 19
     * isScheduled, 8 and 14 isFiring, 12 and 15 enabled, and 6 and the default isVisible.
     */
    @Override
    public final boolean test(Object obj) {
        // Except in modes 1 and 2, each branch dereferences the element, so a null element throws
        // NullPointerException.
        int i = this.mode;

        // Modes 6, 7, 9, 10, 11, 16 and 17, and any value outside 0 to 19, have no case here and
        // reach the default, which needs an AlarmInstance2.
        switch (i) {
            case 0:
            case 18:
                // CalendarTask picks the first alarm with wakeup set with AlarmInstanceFilter 18.
                return ((Alarm2) obj).wakeup;
            // Casting first means a non-Long element throws ClassCastException instead of counting
            // as non-null; a null element passes the cast and tests false.
            case 1:
                return Objects.nonNull((Long) obj);
            // Same rule as mode 1, for Alarm2: null passes the cast and gives false.
            case 2:
                return Objects.nonNull((Alarm2) obj);
            // Compares by reference with the PHONE constant, so an alarm whose source is null
            // gives false.
            case 3:
                return ((Alarm2) obj).source == AlarmSource.PHONE;
            // Reads the row's item first, so a row whose item is null throws NullPointerException.
            case 4:
                return ((AlarmRow) obj).item.isActive();
            case 5:
                return ((AlarmInstance2) obj).isScheduled();
            case 8:
            case 14: {
                AlarmInstance2 instance = (AlarmInstance2) obj;
                Blackout blackout = Alarm2.DEFAULT_BLACKOUT;
                return instance.isFiring();
            }
            // Modes 9 (pending predismissal) and 16 (upcoming) are AlarmInstanceFilter's.
            case 12:
            case 15:
                return ((Alarm2) obj).enabled;
            // Delegates to InstanceFilters.isDisplayable, so this mode accepts exactly what that
            // method does.
            case 13:
                return InstanceFilters.isDisplayable((AlarmInstance2) obj);
            case 19:
                return ((AlarmInstance2) obj).isScheduled();
            default:
                return ((AlarmInstance2) obj).isVisible();
        }
    }

    @Override
    public final Predicate negate() {
        // Every case, and the default, returns Predicate's own negate, so the switch does not
        // change the result; the returned predicate calls this test and inverts it.
        int i = this.mode;

        switch (i) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            case 5:
                return Predicate.super.negate();
            case 6:
                return Predicate.super.negate();
            case 7:
                return Predicate.super.negate();
            case 8:
                return Predicate.super.negate();
            case 9:
                return Predicate.super.negate();
            case 10:
                return Predicate.super.negate();
            case 11:
                return Predicate.super.negate();
            case 12:
                return Predicate.super.negate();
            case 13:
                return Predicate.super.negate();
            case 14:
                return Predicate.super.negate();
            case 15:
                return Predicate.super.negate();
            case 16:
                return Predicate.super.negate();
            case 17:
                return Predicate.super.negate();
            case 18:
                return Predicate.super.negate();
            case 19:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate other) {
        int i = this.mode;
        // As in negate, every branch gives the standard short-circuit or, which runs this test
        // first and calls other only when it is false; a null other throws NullPointerException at
        // once.
        Predicate predicate = other;
        switch (i) {
            case 0:
                return Predicate.super.or(predicate);
            case 1:
                return Predicate.super.or(predicate);
            case 2:
                return Predicate.super.or(predicate);
            case 3:
                return Predicate.super.or(predicate);
            case 4:
                return Predicate.super.or(predicate);
            case 5:
                return Predicate.super.or(predicate);
            case 6:
                return Predicate.super.or(predicate);
            case 7:
                return Predicate.super.or(predicate);
            case 8:
                return Predicate.super.or(predicate);
            case 9:
                return Predicate.super.or(predicate);
            case 10:
                return Predicate.super.or(predicate);
            case 11:
                return Predicate.super.or(predicate);
            case 12:
                return Predicate.super.or(predicate);
            case 13:
                return Predicate.super.or(predicate);
            case 14:
                return Predicate.super.or(predicate);
            case 15:
                return Predicate.super.or(predicate);
            case 16:
                return Predicate.super.or(predicate);
            case 17:
                return Predicate.super.or(predicate);
            case 18:
                return Predicate.super.or(predicate);
            case 19:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override
    public final Predicate and(Predicate other) {
        int i = this.mode;
        // Same pattern for and: this test runs first and other only when it is true; a null other
        // throws NullPointerException.
        Predicate predicate = other;
        switch (i) {
            case 0:
                return Predicate.super.and(predicate);
            case 1:
                return Predicate.super.and(predicate);
            case 2:
                return Predicate.super.and(predicate);
            case 3:
                return Predicate.super.and(predicate);
            case 4:
                return Predicate.super.and(predicate);
            case 5:
                return Predicate.super.and(predicate);
            case 6:
                return Predicate.super.and(predicate);
            case 7:
                return Predicate.super.and(predicate);
            case 8:
                return Predicate.super.and(predicate);
            case 9:
                return Predicate.super.and(predicate);
            case 10:
                return Predicate.super.and(predicate);
            case 11:
                return Predicate.super.and(predicate);
            case 12:
                return Predicate.super.and(predicate);
            case 13:
                return Predicate.super.and(predicate);
            case 14:
                return Predicate.super.and(predicate);
            case 15:
                return Predicate.super.and(predicate);
            case 16:
                return Predicate.super.and(predicate);
            case 17:
                return Predicate.super.and(predicate);
            case 18:
                return Predicate.super.and(predicate);
            case 19:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }
}
