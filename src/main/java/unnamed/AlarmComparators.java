package unnamed;

import android.util.Pair;

import java.util.Calendar;
import java.util.Comparator;

/** Orders of alarms for the slices. */
public final class AlarmComparators {
    private AlarmComparators() {
    }

    /** Alarms paired with their next ring time, the soonest first. */
    public static final Comparator<Pair<Calendar, Alarm2>> BY_NEXT_TIME =
            (a, b) -> a.first.compareTo(b.first);
}
