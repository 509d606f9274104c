package unnamed;

import java.util.Calendar;
import java.util.function.Predicate;

/** Tests elements against a value; the kind says which elements and which test. */
public final class AlarmMatcher implements Predicate {
    private final Object value;
    private final int kind;

    public AlarmMatcher(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 4:
                // An alarm's instance that rings at the given time.
                return ((AlarmInstance2) obj).getCalendar().getTimeInMillis() == ((Calendar) value).getTimeInMillis();
            case 6:
                // The alarm with the given external UUID.
                return java.util.Objects.equals(((Alarm2) obj).externalUuid, value);
            default:
                throw new IllegalArgumentException("Unknown matcher kind " + kind);
        }
    }
}
