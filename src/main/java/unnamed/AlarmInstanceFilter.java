package unnamed;

import java.util.function.Predicate;

/**
 * The filters Alarm2 picks its first, last, next and previous instances with (modes 6, 7, 10
 * and 11, as SwitchPredicate numbered them). Each mode casts the element to AlarmInstance2.
 */
public final class AlarmInstanceFilter implements Predicate {
    private final int mode;

    public AlarmInstanceFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 6: {
                AlarmInstance2 instance = (AlarmInstance2) obj;
                AlarmDateRange blackout = Alarm2.NO_REPEAT;
                return instance.isActive();
            }
            case 7: {
                AlarmInstance2 instance = (AlarmInstance2) obj;
                AlarmDateRange blackout = Alarm2.NO_REPEAT;
                return instance.isSnoozed();
            }
            case 10: {
                AlarmInstance2 instance = (AlarmInstance2) obj;
                AlarmDateRange blackout = Alarm2.NO_REPEAT;
                return instance.isNotification();
            }
            case 11: {
                AlarmInstance2 instance = (AlarmInstance2) obj;
                AlarmDateRange blackout = Alarm2.NO_REPEAT;
                AlarmState3 state = instance.state;
                // Either terminal state passes; every other state, such as firing or snoozed,
                // fails.
                return state == AlarmState3.MISSED || state == AlarmState3.DISMISSED;
            }
            default:
                throw new IllegalArgumentException("Unknown filter mode " + this.mode);
        }
    }
}
