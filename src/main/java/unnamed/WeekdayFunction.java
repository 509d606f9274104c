package unnamed;

import java.time.DayOfWeek;
import java.util.function.Function;

/**
 * The java.time day of an alarm's repeat weekday, for marking the repeat days in the date picker;
 * split out of DispatchingFunction (case 2), which merged unrelated functions.
 */
public final class WeekdayFunction implements Function {
    @Override
    public final Object apply(Object obj2) {
        // Maps a Calendar day (Sunday 1 to Saturday 7, as AlarmDays.getDays gives them) to
        // java.time's DayOfWeek (Monday 1 to Sunday 7).
        return DayOfWeek.SUNDAY.plus(((Integer) obj2) - 1);
    }
}
