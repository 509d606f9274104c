package unnamed;

import java.util.Calendar;
import java.util.function.Predicate;

/** Tests alarm instances against a time; the kind says which test. */
public final class AlarmCalendarMatcher implements Predicate {
    private final Calendar calendar;
    private final int kind;

    public AlarmCalendarMatcher(Calendar calendar, int kind) {
        this.calendar = calendar;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 1:
                // The instance rings at that time.
                return ((AlarmInstance2) obj).getCalendar().getTimeInMillis() == calendar.getTimeInMillis();
            default:
                throw new IllegalArgumentException("Unknown matcher kind " + kind);
        }
    }
}
