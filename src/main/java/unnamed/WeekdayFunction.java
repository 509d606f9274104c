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
        // Maps a Weekday to java.time DayOfWeek. DayOfWeek.of throws for values outside 1 to 7.
        return DayOfWeek.of(((Weekday) obj2).getValue());
    }
}
