package unnamed;

import java.util.function.Predicate;

/**
 * The filters of alarms and their instances that Alarm2, AlarmInstanceGroup, LockController and the
 * watch sync pick with: modes 6, 7, 9, 10, 11, 14, 15, 16, 17 and 18 as SwitchPredicate numbered them,
 * modes 0 and 2 as AlarmInstancePredicate 0 and 17 did. Each mode casts the element to Alarm2 or AlarmInstance2.
 */
public final class AlarmInstanceFilter implements Predicate {
    private final int mode;

    public AlarmInstanceFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                // Active instances that are not predismissed; findEarliestInstance relies on this.
                AlarmInstance2 alarmInstance = (AlarmInstance2) obj;
                return alarmInstance.isActive() && !alarmInstance.isPredismissed();
            case 2:
                // Alarms that were found (AlarmInstancePredicate 17; SwitchPredicate 2 is the same).
                return (Alarm2) obj != null;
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
            case 9:
                // The instances with a pending predismissal (the watch sync reports them).
                return ((AlarmInstance2) obj).isPredismissed();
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
            case 14:
                return ((AlarmInstance2) obj).isFiring();
            case 15:
                return ((Alarm2) obj).enabled;
            case 16:
                return ((AlarmInstance2) obj).isUpcoming();
            case 17:
                return ((AlarmInstance2) obj).isSunrise();
            case 18:
                return ((Alarm2) obj).wakeup;
            default:
                throw new IllegalArgumentException("Unknown filter mode " + this.mode);
        }
    }
}
