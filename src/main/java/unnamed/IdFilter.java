package unnamed;

import java.util.function.Predicate;

/** Accepts the element with the given id; the kind says what the elements are. */
public final class IdFilter implements Predicate {
    private final long id;
    private final int kind;

    public IdFilter(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 0:
                // Alarms, by alarm id.
                return ((Alarm2) obj).alarmId == id;
            case 1:
            case 2:
                // Alarm instances, by instance id.
                return ((AlarmInstance2) obj).instanceId == id;
            default:
                throw new IllegalArgumentException("Unknown filter kind " + kind);
        }
    }
}
