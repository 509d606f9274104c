package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static java.util.Calendar.FRIDAY;
import static java.util.Calendar.MONDAY;
import static java.util.Calendar.SATURDAY;
import static java.util.Calendar.SUNDAY;
import static java.util.Calendar.THURSDAY;
import static java.util.Calendar.TUESDAY;
import static java.util.Calendar.WEDNESDAY;

/**
 * The order in which the days of a week are shown, named by the first and last day. The first
 * day is the stored "week_start" setting. Ordinals are written to backups.
 */
public enum AlarmOrder {
    FRI_TO_THU(FRIDAY, SATURDAY, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY),
    SAT_TO_FRI(SATURDAY, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY),
    SUN_TO_SAT(SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY),
    MON_TO_SUN(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY);

    /** The {@link java.util.Calendar} day constants in this order. */
    public final List<Integer> days;

    AlarmOrder(Integer... calendarDays) {
        this.days = Collections.unmodifiableList(Arrays.asList(calendarDays));
    }
}
